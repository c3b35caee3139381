/*
 * Wraps a gRPC authorization service proxy for checking and changing permissions on resources of
 * type "COLLECTION". The proxy is created once in the constructor and reused by every method. Each
 * public method first rejects null arguments with IllegalArgumentException, then builds a protobuf
 * request and sends it inside an ActorV1Context whose actor is the service process user for the
 * given site, found by site id or, for the privacy check, by site LUID. Failures of the remote
 * call are logged and rethrown as RuntimeException, so callers see only unchecked exceptions.
 * Public collections get READ granted to the all-users group; other visibilities get an empty
 * grant.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.authorization.v2.AreResourcesPrivateRequest;
import com.vallalor.authorization.v2.AreResourcesPrivateResponse;
import com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest;
import com.vallalor.authorization.v2.GranteeExplicitPermission;
import com.vallalor.authorization.v2.GranteeType;
import com.vallalor.authorization.v2.Permission;
import com.vallalor.authorization.v2.PermissionValue;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcAuthorizationServiceClient {
    private final ProxyClientFactory clientFactory;
    private final IAuthorizationService authorizationService;
    private static final String SYSTEM_PROCESS_USER_NAME = "CollectionsConsumer";
    private static final int SYSTEM_PROCESS_USER_ID = 0;
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcAuthorizationServiceClient.class);

    @Autowired
    public GrpcAuthorizationServiceClient(ProxyClientFactory clientFactory) {
        this.clientFactory = clientFactory;
        // The proxy is built once here and shared by every call this bean makes.
        this.authorizationService = clientFactory.createClient(IAuthorizationService.class);
    }

    /**
     * Viewing is checked as the READ capability on the collection.
     */
    public boolean doesUserHaveViewPermissionsForCollection(IUserAndSiteId user, String collectionLuid) {
        return doesUserHavePermissionsForCollection(user, collectionLuid, Capability.READ);
    }

    private boolean doesUserHavePermissionsForCollection(IUserAndSiteId user, String collectionLuid, Capability capability) {
        // The message shows the site and user ids, or "user is null", so the failing argument can
        // be found from the log.
        if (user == null || user.getSiteId() == null || user.getUserId() == null || collectionLuid == null || capability == null) {
            throw new IllegalArgumentException("Arguments cannot be null:" +
                    (user == null ? "user is null" : " siteId = " + user.getSiteId() + " userId: " + user.getUserId()) +
                    " collectionLuid: " + collectionLuid +
                    " capability: " + capability);
        }

        // Integer.parseInt runs outside the try block, so a non-numeric user id such as "abc"
        // throws NumberFormatException unlogged and unwrapped, while "42" becomes 42.
        UserHasCapabilityForResourceRequest request =
                UserHasCapabilityForResourceRequest.newBuilder().
                        setAuthorizableType("COLLECTION").
                        setUserId(Integer.parseInt(user.getUserId())).
                        setCapability(capability).
                        setContentName(collectionLuid).build();
        try {
            // The call is made as the service process user; the user being checked is given in the request.
            ProtobufActor actor = GrpcUtils.getServiceProcessUserWithSiteId(user.getSiteId());
            UserHasCapabilityForResourceResponse response = ActorV1Context.with(actor).call(
                    () -> authorizationService.userHasCapabilityForResource(request));

            // The answer comes straight from the service's hasPermission flag.
            return response.getHasPermission();
        } catch (Exception e) {
            LOGGER.error("Failed to fetch permissions for capability " + capability + " for collection " + collectionLuid + " : " + e.getMessage(), e);
            // The new exception carries only the message text; the full stack trace is in the log
            // entry written above.
            throw new RuntimeException(e.getMessage());
        }
    }

    public void deletePermissionsForCollections(String siteLuid, String siteId, List<String> collectionLuids) {
        // An empty list passes this check and is still sent to the service.
        if (siteLuid == null || siteId == null || collectionLuids == null) {
            throw new IllegalArgumentException("Arguments cannot be null");
        }

        DeletePermissionsForResourcesRequest request = DeletePermissionsForResourcesRequest.newBuilder().
                setAuthorizableType("COLLECTION").
                setSiteLuid(siteLuid).
                addAllResourceLuids(collectionLuids).build();

        try {
            // The actor is found by site id while the request names the site by LUID, so callers
            // must pass both for the same site.
            ProtobufActor actor = GrpcUtils.getServiceProcessUserWithSiteId(siteId);
            ActorV1Context.with(actor).call(
                    () -> authorizationService.deletePermissionsForResources(request));
        } catch (Exception e) {
            LOGGER.error("Failed to delete permissions for collections: " + collectionLuids + " on site: " + siteLuid + " : " +e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    public void assignPermissionsToCollectionsForAllUsersGroup(String siteLuid, String siteId, List<String> collectionLuids, Visibility visibility, String allUsersGroupLuid) {
        if (siteLuid == null || siteId == null || collectionLuids == null || allUsersGroupLuid == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }

        GranteeExplicitPermission.Builder explicitPermsBuilder = GranteeExplicitPermission.newBuilder();
        explicitPermsBuilder.setGranteeType(GranteeType.GROUP);
        explicitPermsBuilder.setGranteeLuid(allUsersGroupLuid);

        // Any visibility other than PUBLIC, null included, sends an empty permission list for the
        // group. Example: PUBLIC gives one READ/ALLOW entry, PRIVATE gives none.
        if (visibility == Visibility.PUBLIC) {
            Permission perms = Permission.newBuilder().setCapability(Capability.READ).setPermissionValue(PermissionValue.ALLOW).build();
            explicitPermsBuilder.addAllPermissions(Collections.singletonList(perms));
        } else {
            explicitPermsBuilder.addAllPermissions(new ArrayList<>());
        }

        // The single group grant is applied to every LUID in the list.
        AssignPermissionsToResourcesRequest request = AssignPermissionsToResourcesRequest.newBuilder().
                setAuthorizableType("COLLECTION").
                setSiteLuid(siteLuid).
                addAllResourceLuids(collectionLuids).
                addAllPermissions(Collections.singletonList(explicitPermsBuilder.build())).build();

        try {
            ProtobufActor actor = GrpcUtils.getServiceProcessUserWithSiteId(siteId);
            ActorV1Context.with(actor).call(
                    () -> authorizationService.assignPermissionsToResources(request));
        } catch (Exception e) {
            LOGGER.error("Failed to assign permissions to collections: " + collectionLuids + " on site: " + siteLuid + " : " +e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns true if the collection is private
     *
     * @param siteLuid The site LUID for the site the collection is on
     * @param collectionLuid The collection LUID
     * @return true if the collection is private, also when the response has no entry for it
     */
    public boolean isCollectionPrivate(String siteLuid, String collectionLuid) {
        if (siteLuid == null || collectionLuid == null) {
            throw new IllegalArgumentException("Arguments cannot be null");
        }

        AreResourcesPrivateRequest request = AreResourcesPrivateRequest.newBuilder()
                .setAuthorizableType("COLLECTION")
                .addResourceLuids(collectionLuid)
                .build();

        try {
            // Unlike the other methods, the actor here is found by site LUID, as no site id is
            // passed in.
            ProtobufActor actor = GrpcUtils.getServiceProcessUserWithSiteLuid(siteLuid);
            AreResourcesPrivateResponse response = ActorV1Context.with(actor).call(
                    () -> authorizationService.areResourcesPrivate(request));
            // A response with no entry for this LUID is read as private, so the check falls back
            // to the more restrictive answer.
            return response.getIsPrivateOrDefault(collectionLuid, true);
        } catch (Exception e) {
            LOGGER.error("Failed to fetch is private for collection: " + collectionLuid, e.getMessage(), e);
            // Here the original exception is kept as the cause.
            throw new RuntimeException("Failed to fetch is private for collection: " + collectionLuid, e);
        }
    }
}
