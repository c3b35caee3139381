/*
 * Declares the full set of operations, each taking one request object and returning its matching
 * response type. They fall into groups: a test call, instance lookup, sites with their invitations
 * and delete requests, users with their invitations and notifications, on-demand samples and
 * resource notifications. Every method declares ZeusException, which is unchecked because
 * ZeusVersion.Builder throws it without a throws clause, so the compiler does not force callers to
 * catch it. The interface holds no state and imposes no call order of its own.
 */
package com.vallalor.zeus;

import com.vallalor.zeus.message.instance.GetInstanceRequest;
import com.vallalor.zeus.message.instance.GetInstanceResponse;
import com.vallalor.zeus.message.instance.ListInstancesRequest;
import com.vallalor.zeus.message.instance.ListInstancesResponse;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesRequest;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesResponse;
import com.vallalor.zeus.message.site.CreateSiteRequest;
import com.vallalor.zeus.message.site.CreateSiteResponse;
import com.vallalor.zeus.message.site.GetSiteRequest;
import com.vallalor.zeus.message.site.GetSiteResponse;
import com.vallalor.zeus.message.site.ListSitesRequest;
import com.vallalor.zeus.message.site.ListSitesResponse;
import com.vallalor.zeus.message.site.SyncSiteRequest;
import com.vallalor.zeus.message.site.SyncSiteResponse;
import com.vallalor.zeus.message.site.UpdateSiteRequest;
import com.vallalor.zeus.message.site.UpdateSiteResponse;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteResponse;
import com.vallalor.zeus.message.site.delete.GetDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.GetDeleteSiteResponse;
import com.vallalor.zeus.message.site.delete.ListDeleteSitesRequest;
import com.vallalor.zeus.message.site.delete.ListDeleteSitesResponse;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteResponse;
import com.vallalor.zeus.message.site.invitation.ActivateSiteRequest;
import com.vallalor.zeus.message.site.invitation.ActivateSiteResponse;
import com.vallalor.zeus.message.site.invitation.CreateSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.CreateSiteInvitationResponse;
import com.vallalor.zeus.message.site.invitation.GetSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.GetSiteInvitationResponse;
import com.vallalor.zeus.message.site.invitation.ListSiteInvitationsRequest;
import com.vallalor.zeus.message.site.invitation.ListSiteInvitationsResponse;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationRequest;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationResponse;
import com.vallalor.zeus.message.test.TestRequest;
import com.vallalor.zeus.message.test.TestResponse;
import com.vallalor.zeus.message.user.CreateUserRequest;
import com.vallalor.zeus.message.user.CreateUserResponse;
import com.vallalor.zeus.message.user.DeleteUserRequest;
import com.vallalor.zeus.message.user.DeleteUserResponse;
import com.vallalor.zeus.message.user.GetUserRequest;
import com.vallalor.zeus.message.user.GetUserResponse;
import com.vallalor.zeus.message.user.ListUsersRequest;
import com.vallalor.zeus.message.user.ListUsersResponse;
import com.vallalor.zeus.message.user.UpdateUserRequest;
import com.vallalor.zeus.message.user.UpdateUserResponse;
import com.vallalor.zeus.message.user.invitation.ActivateUserRequest;
import com.vallalor.zeus.message.user.invitation.ActivateUserResponse;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationResponse;
import com.vallalor.zeus.message.user.invitation.GetUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.GetUserInvitationResponse;
import com.vallalor.zeus.message.user.invitation.ListUserInvitationsRequest;
import com.vallalor.zeus.message.user.invitation.ListUserInvitationsResponse;
import com.vallalor.zeus.message.user.notification.CreateUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.CreateUserNotificationResponse;
import com.vallalor.zeus.message.user.notification.DeleteUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.DeleteUserNotificationResponse;
import com.vallalor.zeus.message.user.notification.UpdateUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.UpdateUserNotificationResponse;

public interface Zeus {
    /**
     * The only call outside any resource group; it takes a TestRequest and returns a TestResponse.
     */
    TestResponse test(TestRequest rq) throws ZeusException;

    /**
     * Instances are read-only here, fetched one at a time or listed; nothing in this interface
     * creates, changes or removes them.
     */
    GetInstanceResponse getInstance(GetInstanceRequest rq) throws ZeusException;

    ListInstancesResponse listInstances(ListInstancesRequest rq) throws ZeusException;

    /**
     * Sites have create, get, list, update and sync but no direct delete method; the delete-named
     * site calls are the delete-site request operations further down.
     */
    CreateSiteResponse createSite(CreateSiteRequest rq) throws ZeusException;

    GetSiteResponse getSite(GetSiteRequest rq) throws ZeusException;

    ListSitesResponse listSites(ListSitesRequest rq) throws ZeusException;

    UpdateSiteResponse updateSite(UpdateSiteRequest rq) throws ZeusException;

    SyncSiteResponse syncSite(SyncSiteRequest rq) throws ZeusException;

    /**
     * activateSite takes its types from the site invitation package, so it belongs with the
     * invitation calls that follow even though its name lacks "Invitation".
     */
    ActivateSiteResponse activateSite(ActivateSiteRequest activateSiteRequest) throws ZeusException;

    /**
     * Site invitations can be created, fetched and listed only; nothing here updates or removes
     * one.
     */
    CreateSiteInvitationResponse createSiteInvitation(CreateSiteInvitationRequest rq) throws ZeusException;

    GetSiteInvitationResponse getSiteInvitation(GetSiteInvitationRequest request) throws ZeusException;

    ListSiteInvitationsResponse listSiteInvitations(ListSiteInvitationsRequest rq) throws ZeusException;

    /**
     * These four methods treat a delete-site request as a resource of its own, so their names end
     * in Request(s) while the message types drop it: createDeleteSiteRequest takes a
     * CreateDeleteSiteRequest and returns a CreateDeleteSiteResponse. No method removes such a
     * record, and updateDeleteSiteRequest is the only way to change one after creation.
     */
    CreateDeleteSiteResponse createDeleteSiteRequest(CreateDeleteSiteRequest rq) throws ZeusException;

    GetDeleteSiteResponse getDeleteSiteRequest(GetDeleteSiteRequest rq) throws ZeusException;

    ListDeleteSitesResponse listDeleteSiteRequests(ListDeleteSitesRequest rq) throws ZeusException;

    UpdateDeleteSiteResponse updateDeleteSiteRequest(UpdateDeleteSiteRequest rq) throws ZeusException;

    /**
     * Unlike sites, users have a direct delete call alongside create, get, list and update.
     */
    CreateUserResponse createUser(CreateUserRequest request) throws ZeusException;

    GetUserResponse getUser(GetUserRequest rq) throws ZeusException;

    ListUsersResponse listUsers(ListUsersRequest rq) throws ZeusException;

    UpdateUserResponse updateUser(UpdateUserRequest rq) throws ZeusException;

    DeleteUserResponse deleteUser(DeleteUserRequest rq) throws ZeusException;

    /**
     * activateUser comes from the user invitation package, matching activateSite on the site side.
     */
    ActivateUserResponse activateUser(ActivateUserRequest request) throws ZeusException;

    /**
     * As with site invitations, user invitations support only create, get and list.
     */
    CreateUserInvitationResponse createUserInvitation(CreateUserInvitationRequest request) throws ZeusException;

    GetUserInvitationResponse getUserInvitation(GetUserInvitationRequest request) throws ZeusException;

    ListUserInvitationsResponse listUserInvitations(ListUserInvitationsRequest request) throws ZeusException;

    OnDemandSamplesResponse onDemandSamples(OnDemandSamplesRequest rq) throws ZeusException;

    /**
     * The method name drops the "Create" prefix that its request and response types carry.
     */
    CreateResourceNotificationResponse resourceNotification(CreateResourceNotificationRequest rq) throws ZeusException;

    /**
     * User notifications can be updated, deleted and created, but no method here reads one back or
     * lists them.
     */
    UpdateUserNotificationResponse updateUserNotification(UpdateUserNotificationRequest rq) throws ZeusException;

    DeleteUserNotificationResponse deleteUserNotification(DeleteUserNotificationRequest rq) throws ZeusException;

    CreateUserNotificationResponse createUserNotification(CreateUserNotificationRequest rq) throws ZeusException;

}
