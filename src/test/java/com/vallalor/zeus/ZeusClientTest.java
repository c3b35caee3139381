/*
 * Runs the client that ZeusBuilder builds against a Python script started as a child process on a
 * free local port. One process, endpoint, client and instance are set up once in start() and
 * shared by every test. Each test creates sites under its own name so they can run side by side on
 * the shared server state. Steps inside a test depend on the state left by earlier calls, so their
 * order matters. Refusals come back as responses that carry an HTTP status and errors, while
 * invalid input throws before any request is sent.
 */
package com.vallalor.zeus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.resourcenotification.DataResourceRecord;
import com.vallalor.zeus.domain.resourcenotification.EventRecord;
import com.vallalor.zeus.domain.resourcenotification.ObjectType;
import com.vallalor.zeus.domain.resourcenotification.Operation;
import com.vallalor.zeus.domain.resourcenotification.OperatorRecord;
import com.vallalor.zeus.domain.resourcenotification.ResourceRecord;
import com.vallalor.zeus.domain.site.DurationUnit;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.domain.site.SiteState;
import com.vallalor.zeus.domain.site.SiteTypeName;
import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.impl.ZeusBuilder;
import com.vallalor.zeus.message.instance.ListInstancesRequest;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesRequest;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesResponse;
import com.vallalor.zeus.message.site.CreateSiteRequest;
import com.vallalor.zeus.message.site.CreateSiteResponse;
import com.vallalor.zeus.message.site.GetSiteRequest;
import com.vallalor.zeus.message.site.GetSiteResponse;
import com.vallalor.zeus.message.site.ListSitesRequest;
import com.vallalor.zeus.message.site.SyncSiteRequest;
import com.vallalor.zeus.message.site.UpdateSiteRequest;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteResponse;
import com.vallalor.zeus.message.site.delete.ListDeleteSitesRequest;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteResponse;
import com.vallalor.zeus.message.site.invitation.ActivateSiteRequest;
import com.vallalor.zeus.message.site.invitation.CreateSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.GetSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.ListSiteInvitationsRequest;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationRequest;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationResponse;
import com.vallalor.zeus.message.user.CreateUserRequest;
import com.vallalor.zeus.message.user.DeleteUserRequest;
import com.vallalor.zeus.message.user.GetUserRequest;
import com.vallalor.zeus.message.user.GetUserResponse;
import com.vallalor.zeus.message.user.ListUsersRequest;
import com.vallalor.zeus.message.user.UpdateUserRequest;
import com.vallalor.zeus.message.user.invitation.ActivateUserRequest;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationResponse;
import com.vallalor.zeus.message.user.invitation.GetUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.ListUserInvitationsRequest;
import com.vallalor.zeus.message.user.notification.CreateUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.DeleteUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.UpdateUserNotificationRequest;
import com.vallalor.zeus.ondemandsamples.SampleType;
import com.vallalor.zeus.old.common.validation.InvalidObjectException;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Range;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Zeus client as ZeusBuilder wires it (validating, caching, logging around HTTP), against the
 * stand-in of stubs/zeus on a free port.
 */
class ZeusClientTest {
    /**
     * The script process started in start() and ended in stop().
     */
    private static Process stub;
    /**
     * Kept so a second client with other credentials can reach the same server.
     */
    private static String endpoint;
    private static Zeus zeus;
    /**
     * The first instance the server lists; every site is created on it, and its server id
     * "prod-east-1" is used by the notification calls.
     */
    private static Instance instance;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // Binding port 0 lets the operating system pick a free port, and the socket is closed
        // again so the script can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The arguments give the port, the service credentials the client uses, one instance id
        // with its base address, and one workbook and one datasource sample. The two samples are
        // why the samples test expects counts of 1. Output and errors go to one log file named by
        // port in the temp directory.
        stub = new ProcessBuilder("python3", "stubs/zeus/zeus_stub.py", String.valueOf(port), "--user=svc:secret",
                "--instance=prod-east-1=http://localhost:8000", "--sample=workbook:Superstore",
                "--sample=datasource:Superstore Data")
                .redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "zeus-stub-" + port + ".log"))
                .start();
        // Connection attempts continue until the script accepts one: up to 101 tries with 100 ms
        // sleeps between them, about ten seconds, after which the last IOException is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        endpoint = "http://127.0.0.1:" + port + "/";
        // The disk cache goes in a new temp directory so runs do not share cached answers.
        zeus = new ZeusBuilder(endpoint, "svc", "secret")
                .useCacheDiskPath(Files.createTempDirectory("zeus-cache").toString()).build();
        // The instance list is read through the client itself, so start() also fails if the client
        // cannot authenticate.
        instance = zeus.listInstances(new ListInstancesRequest()).getRecord().get(0).getRecord();
    }

    @AfterAll
    static void stop() {
        // destroy() signals the process to end and does not wait for it.
        stub.destroy();
    }

    /**
     * Creates a 30-day trial site with 1024 MB of storage and an admin. The site is left
     * unactivated, so the response carries the invite token.
     */
    private static CreateSiteResponse newSite(String name) {
        return zeus.createSite(new CreateSiteRequest.Builder(SiteTypeName.Trial).asDurationService(30, DurationUnit.day)
                .withStorageMB(1024).withServerSiteAdmin("Ada", "Lovelace", "ada@example.com", null, true)
                .onInstance(instance.getUUID()).withSiteName(name).build());
    }

    /**
     * Creates a site and activates it with its own name, then reads the site again so the returned
     * record shows the state after activation.
     */
    private static Site activatedSite(String name) {
        CreateSiteResponse created = newSite(name);
        zeus.activateSite(new ActivateSiteRequest.Builder(created.getRecord().getInviteToken(), name)
                .withUser("Ada", "Lovelace", "secret123").build());
        return zeus.getSite(new GetSiteRequest.Builder(created.getRecord().getSiteUUID()).build()).getRecord();
    }

    @Test
    void siteIsCreatedActivatedUpdatedAndDeleted() {
        CreateSiteResponse created = newSite("Finance");
        assertTrue(created.isResult());
        assertEquals("prod-east-1", created.getRecord().getInstance().getServerInstanceID());
        // The invite URL is the instance base address given to the script, followed by the
        // activate path and the token.
        assertEquals("http://localhost:8000/activate/" + created.getRecord().getInviteToken(), created.getRecord().getInviteURL());
        UUID site = created.getRecord().getSiteUUID();

        assertTrue(zeus.activateSite(new ActivateSiteRequest.Builder(created.getRecord().getInviteToken(), "Finance Team")
                .withUser("Ada", "Lovelace", "secret123").build()).isResult());
        Site active = zeus.getSite(new GetSiteRequest.Builder(site).includeSubscriptionLatest(true).build()).getRecord();
        // The site URL comes from the activation name: "Finance Team" is lower-cased and its space
        // dropped, giving "financeteam".
        assertEquals("financeteam", active.getServerSiteURL());
        assertEquals(SiteState.Active, active.getServerSiteState());
        // The subscription is only present because includeSubscriptionLatest was asked for; 1024
        // is the storage newSite set.
        assertEquals(Integer.valueOf(1024), active.getSubscriptionLatest().getAllowedStorageMB());
        // Looking the site up by server site id plus instance id finds the same UUID as the lookup
        // by site UUID.
        assertEquals(site, zeus.getSite(new GetSiteRequest.Builder(active.getServerSiteID().toString(), "prod-east-1")
                .build()).getRecord().getUUID());
        // a second activation with the same token is refused; a new invitation stands beside the used one
        assertEquals("409", zeus.activateSite(new ActivateSiteRequest.Builder(created.getRecord().getInviteToken(), "Finance")
                .build()).getErrors().get(0).getCode());
        // A new invitation can be created for a site whose first invitation is already used.
        UUID resent = zeus.createSiteInvitation(new CreateSiteInvitationRequest(site, "cfo@example.com")).getRecord().getUUID();
        assertEquals("cfo@example.com", zeus.getSiteInvitation(new GetSiteInvitationRequest(site, resent)).getRecord()
                .getServerSiteAdminEmail());
        // Only one invitation counts as activated: the one used above, not the one just sent.
        assertEquals(1, zeus.listSiteInvitations(new ListSiteInvitationsRequest.Builder(site).isActivated(true).build())
                .getRecord().size());
        assertTrue(zeus.syncSite(new SyncSiteRequest.Builder(site).build()).getRecord().getSite().getFoundDateTime() != null);

        // Storage goes from 1024 to 2048 MB and the site is suspended.
        assertTrue(zeus.updateSite(new UpdateSiteRequest.Builder(site).setStorageMB(2048).setSuspended(true).build()).isResult());
        // The range of 2000 to 3000 contains 2048 but not the 1024 other sites get, so only the
        // updated site can match.
        List<Site> suspended = zeus.listSites(new ListSitesRequest.Builder().withSiteNamePrefix("finance")
                .isSuspended(true).allowedStorageMBIn(Range.between(2000, 3000)).build()).getRecord();
        assertEquals(List.of(site), suspended.stream().map(Site::getUUID).collect(Collectors.toList()));
        assertEquals(SiteState.Suspended, suspended.get(0).getServerSiteState());

        // An immediate delete request is executed when it is created.
        CreateDeleteSiteResponse delete = zeus.createDeleteSiteRequest(new CreateDeleteSiteRequest.Builder(site, "ada")
                .setImmediate(true).build());
        assertTrue(delete.getRecord().isExecuted());
        assertEquals(1, zeus.listDeleteSiteRequests(new ListDeleteSitesRequest.Builder().forSite(site).withExecuted(true)
                .build()).getRecord().size());
        UpdateDeleteSiteResponse cancel = zeus.updateDeleteSiteRequest(new UpdateDeleteSiteRequest.Builder(
                delete.getRecord().getUUID()).setCancelled(true).build());
        // An executed delete cannot be cancelled; the server answers 409 and the site keeps its
        // deleted time.
        assertFalse(cancel.isResult());
        assertEquals(409, cancel.getHttpStatus().value());
        assertTrue(zeus.getSite(new GetSiteRequest.Builder(site).build()).getRecord().getDeletedDateTime() != null);
    }

    @Test
    void siteListsKeepOnlyTheSitesOfTheUserEmailAndTheState() {
        // One site is activated and the other is left pending under a different admin email.
        UUID active = activatedSite("Harbor").getUUID();
        UUID pending = zeus.createSite(new CreateSiteRequest.Builder(SiteTypeName.Trial).asDurationService(30, DurationUnit.day)
                .withServerSiteAdmin("Erin", "Doe", "erin@example.com", null, true).onInstance(instance.getUUID())
                .withSiteName("Dock").build()).getRecord().getSiteUUID();
        // The email filter returns just the pending site, since that address administers no other
        // site.
        assertEquals(List.of(pending), zeus.listSites(new ListSitesRequest.Builder().withServerSiteUserEmail("erin@example.com")
                .build()).getRecord().stream().map(Site::getUUID).collect(Collectors.toList()));
        // Other tests' sites may also be active, so only membership is checked; the list is
        // printed on failure.
        List<UUID> activeSites = zeus.listSites(new ListSitesRequest.Builder().inSiteState(SiteState.Active).build())
                .getRecord().stream().map(Site::getUUID).collect(Collectors.toList());
        assertTrue(activeSites.contains(active) && !activeSites.contains(pending), activeSites.toString());
    }

    @Test
    void usersAreAddedInvitedChangedAndRemoved() {
        UUID site = activatedSite("Marketing").getUUID();
        // The user starts as Creator, and the update answer already shows the new Viewer role.
        UUID grace = zeus.createUser(new CreateUserRequest(site, "grace@example.com", Role.Creator)).getRecord().getUUID();
        assertEquals(Role.Viewer, zeus.updateUser(new UpdateUserRequest.Builder(grace, site).setRole(Role.Viewer).build())
                .getRecord().getServerSiteUserRole());

        // withNoEmail(true) keeps the invitation from sending an email, and the token is used
        // directly below.
        CreateUserInvitationResponse invitation = zeus.createUserInvitation(new CreateUserInvitationRequest.Builder(site)
                .withInvitee("bob@example.com").withInviter("ada@example.com", "Ada").withNoEmail(true).build());
        // The login URL ends with the site URL "marketing", derived from the site name as in the
        // first test.
        assertEquals("http://localhost:8000/#/site/marketing", invitation.getRecord().getServerSiteLoginURL());
        assertEquals("bob@example.com", zeus.activateUser(new ActivateUserRequest.Builder(invitation.getRecord().getToken())
                .withNamesAndPassword("Bob", "Builder", "secret123").build()).getRecord().getInviteeEmail());

        // Filtering by Viewer returns only the user whose role was changed to Viewer above.
        assertEquals(List.of("grace@example.com"), zeus.listUsers(new ListUsersRequest.Builder(site).withRole(Role.Viewer)
                .build()).getRecord().stream().map(u -> u.getServerSiteUserName()).collect(Collectors.toList()));
        assertEquals(2, zeus.listUsers(new ListUsersRequest.Builder(site).build()).getRecord().size());
        // The invitation is marked activated after activateUser used its token.
        assertTrue(zeus.getUserInvitation(new GetUserInvitationRequest(site, invitation.getRecord().getUUID()))
                .getRecord().isActivated());
        assertEquals(1, zeus.listUserInvitations(new ListUserInvitationsRequest.Builder(site).withInviteeEmailPrefix("bob")
                .build()).getRecord().size());

        // Deleting returns the user record with a deleted time set.
        assertTrue(zeus.deleteUser(new DeleteUserRequest(grace, site)).getRecord().getDeletedDateTime() != null);
        GetUserResponse gone = zeus.getUser(new GetUserRequest(grace, site));
        // After deletion a lookup fails with a single "User not found." message.
        assertFalse(gone.isResult());
        assertEquals(List.of("User not found."), gone.getErrorMessages());
    }

    @Test
    void serverNotificationsAndSamplesReachTheSite() {
        Site site = activatedSite("Sales");
        // A random id ensures the user has not been seen by the server before this test.
        UUID carol = UUID.randomUUID();
        // User notifications address the site by its server site id and instance id, not by site
        // UUID; the role moves from Explorer to Creator.
        assertEquals(Role.Explorer, zeus.createUserNotification(new CreateUserNotificationRequest(site.getServerSiteID(),
                carol, "carol@example.com", Role.Explorer, OffsetDateTime.now(), "local", "prod-east-1", "carol-auth"))
                .getRecord().getServerSiteUserRole());
        assertEquals(Role.Creator, zeus.updateUserNotification(new UpdateUserNotificationRequest("prod-east-1",
                site.getServerSiteID(), carol, Role.Creator, OffsetDateTime.now(), "local", "carol-auth"))
                .getRecord().getServerSiteUserRole());

        OnDemandSamplesRequest samples = new OnDemandSamplesRequest.Builder("prod-east-1", site.getServerSiteID(), carol,
                SampleType.all).build();
        // The first request delivers the one workbook and one datasource given to the script at
        // start; a second identical request delivers no workbooks.
        OnDemandSamplesResponse first = zeus.onDemandSamples(samples);
        assertEquals(1, first.getRecord().getWorkbooks());
        assertEquals(1, first.getRecord().getDatasources());
        assertEquals(0, zeus.onDemandSamples(samples).getRecord().getWorkbooks());

        // The resource notification records a role change from Explorer to Creator, and the
        // response echoes back the operation and the role after.
        CreateResourceNotificationResponse notified = zeus.resourceNotification(new CreateResourceNotificationRequest.Builder()
                .onInstance(instance)
                .withResource(new ResourceRecord(ObjectType.serverSiteUser, site.getServerSiteID(), carol))
                .withEvent(new EventRecord(Operation.update, new OperatorRecord(ObjectType.serverSiteUser,
                        site.getServerSiteID(), carol)))
                .withResourceBefore(new DataResourceRecord("carol", carol, "local", Role.Explorer, "carol-auth"))
                .withResourceAfter(new DataResourceRecord("carol", carol, "local", Role.Creator, "carol-auth")).build());
        assertEquals(Operation.update, notified.getRecord().getData().getEventRecord().getOperation());
        assertEquals(Role.Creator, notified.getRecord().getData().getResourceAfter().getSiteRole());

        // Once the user notification is deleted, the same samples request that succeeded before is
        // answered with 404.
        assertTrue(zeus.deleteUserNotification(new DeleteUserNotificationRequest("prod-east-1", site.getServerSiteID(), carol,
                OffsetDateTime.now())).getRecord().getDeletedDateTime() != null);
        assertEquals(404, zeus.onDemandSamples(samples).getHttpStatus().value());
    }

    @Test
    void aBuilderFromAnErrorResponseLeavesThatResponsesErrorsAlone() {
        // A response is built from a single 404 error.
        GetUserResponse notFound = new GetUserResponse.Builder(new ZeusError("404", "User not found.")).build();
        // A builder started from that response gets an extra error; the next line requires that
        // the original response keeps only its own error.
        new GetUserResponse.Builder(notFound).addErrors(new ZeusError("401", "The user name or password is wrong.")).build();
        assertEquals(List.of("User not found."), notFound.getErrorMessages());
    }

    @Test
    void refusalsComeBackAsErrorResponsesAndBadInputAsExceptions() {
        // Caching is turned off so each call from this client reaches the server with the wrong
        // password.
        Zeus wrongPassword = new ZeusBuilder(endpoint, "svc", "wrong").noCaching().build();
        // The 401 comes back as a response with no record rather than as an exception.
        GetSiteResponse refused = wrongPassword.getSite(new GetSiteRequest.Builder(UUID.randomUUID()).build());
        assertFalse(refused.isResult());
        assertEquals(401, refused.getHttpStatus().value());
        assertNull(refused.getRecord());
        // a user is read through the user list, so a refused list comes back as "not found" with the refusal
        assertEquals(List.of("User not found.", "The user name or password is wrong."),
                wrongPassword.getUser(new GetUserRequest(UUID.randomUUID(), UUID.randomUUID())).getErrorMessages());

        // A user name of one space is refused when the builder is constructed.
        assertThrows(IllegalArgumentException.class, () -> new ZeusBuilder(endpoint, " ", "secret"));
        // A version string that cannot be read as numbers fails in the Builder constructor itself.
        assertThrows(ZeusException.class, () -> new ZeusVersion.Builder("4.x"));
        // The Builder accepts these three numbers, but build() rejects the resulting version.
        assertThrows(InvalidObjectException.class, () -> new ZeusVersion.Builder(4, 15, 9).build());
        // A malformed email is refused in the request constructor, before any call to the server.
        assertThrows(InvalidObjectException.class, () -> new CreateUserRequest(UUID.randomUUID(), "not-an-email", Role.Viewer));
    }
}
