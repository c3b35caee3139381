/*
 * Declares the remote permission service as an annotated interface. Each abstract method names a
 * gRPC request and, by string, a static converter in this interface that maps the protobuf
 * response into the method's return type. Because converters are referenced only by name, renaming
 * one means updating its annotation string too. Deprecated methods keep older result shapes, and
 * their V2 counterparts either reuse the same request with a different converter or use a separate
 * request. Converters are pure functions of the response and hold no state.
 */
package com.vallalor.permissions;

import com.vallalor.datacatalogpermission.v1.AuthorizableType;
import com.vallalor.datacatalogpermission.v1.DatacatalogPermissionServiceGrpc;
import com.vallalor.datacatalogpermission.v1.GetIsDerivedPermissionsEnabledResponse;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableResponse;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableResponseV2;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserResponse;
import com.vallalor.datacatalogpermission.v1.GetSiteSettingsResponse;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.permissions.models.Owners;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.SiteSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@GrpcRemotableService(
    serviceName = "monolith_grpc",
    grpcServiceClass = DatacatalogPermissionServiceGrpc.class
)
public interface IPermissionService {

    /**
     * Same request as getPermissionSetsV2, but the converter splits ids into view sets and
     * downstream sets instead of one flat list.
     */
    @GrpcRemotableMethod(requestName = "getPermissionSetIdsForUser", responseConverterFunctionName = "convertGetPermissionSetIdsForUserResponse")
    @Deprecated
    PermissionSets getPermissionSets(@GrpcRemotableParam("site_uri") String siteUri,
                                     @GrpcRemotableParam("user_uri") String userUri);

    /**
     * Flat list of every permission set id for the user, combining view ids and project-leader
     * ids.
     */
    @GrpcRemotableMethod(requestName = "getPermissionSetIdsForUser", responseConverterFunctionName = "convertGetPermissionSetIdsForUserResponseV2")
    List<Integer> getPermissionSetsV2(@GrpcRemotableParam("site_uri") String siteUri,
                                      @GrpcRemotableParam("user_uri") String userUri);

    /**
     * Returns one combined owner list; getOwnerIdsForAuthorizableV2 uses a separate request whose
     * response keeps direct and derived owners apart.
     */
    @GrpcRemotableMethod(requestName = "getOwnerIdsForAuthorizable", responseConverterFunctionName = "convertGetOwnerIdsForAuthorizableResponse")
    @Deprecated
    List<Integer> getOwnerIdsForAuthorizable(@GrpcRemotableParam("type") AuthorizableType type,
                                             @GrpcRemotableParam("authorizable_uri") String authorizableUri);

    /**
     * The response's direct and derived owner lists become the two fields of Owners.
     */
    @GrpcRemotableMethod(requestName = "getOwnerIdsForAuthorizableV2", responseConverterFunctionName = "convertGetOwnerIdsForAuthorizableResponseV2")
    Owners getOwnerIdsForAuthorizableV2(@GrpcRemotableParam("type") AuthorizableType type,
                                        @GrpcRemotableParam("authorizable_uri") String authorizableUri);

    /**
     * Takes the site URI plus the authorizable's type and URI, and returns the same
     * view/downstream split as the deprecated per-user call.
     */
    @GrpcRemotableMethod(requestName = "getPermissionSetIdsForAuthorizable", responseConverterFunctionName = "convertGetPermissionSetIdsForAuthorizableResponse")
    PermissionSets getPermissionSetsForAuthorizable(@GrpcRemotableParam("site_uri") String siteUri,
                                                      @GrpcRemotableParam("authorizable_type") AuthorizableType authorizableType,
                                                      @GrpcRemotableParam("authorizable_uri") String authorizableUri);

    @GrpcRemotableMethod(requestName = "getIsDerivedPermissionsEnabled", responseConverterFunctionName = "convertGetIsDerivedPermissionsEnabledResponse")
    boolean isSiteDerivedPermissionsEnabled(@GrpcRemotableParam("site_uri") String siteUri);

    /**
     * Returns whether the user may query other users and whether the user is licensed higher than
     * viewer.
     */
    @GrpcRemotableMethod(requestName = "getUserAuthorization", responseConverterFunctionName = "convertGetUserAuthorizationResponse")
    UserAuthorization getUserAuthorization(@GrpcRemotableParam("user_uri") String userUri);

    /**
     * Returns both site flags at once; isSiteDerivedPermissionsEnabled uses its own request for
     * just the derived-permissions flag.
     */
    @GrpcRemotableMethod(requestName = "getSiteSettings", responseConverterFunctionName = "convertGetSiteSettingsResponse")
    SiteSettings getSiteSettings(@GrpcRemotableParam("site_uri") String siteUri);

    @Deprecated
    static PermissionSets convertGetPermissionSetIdsForUserResponse(GetPermissionSetIdsForUserResponse response) {
        // View ids go to permissionSetIds, while inherited project-leader ids and project-leader
        // ids are merged into downstreamPermissionSetIds. HashSets drop duplicates, so id 2
        // appearing in both leader lists yields one entry, and empty lists yield empty sets.
        PermissionSets.PermissionSetsBuilder builder = PermissionSets.builder();

        Set<Integer> permissionSetIds = new HashSet<>();
        if (response.getViewPermissionSetIdsList() != null) {
            permissionSetIds.addAll(response.getViewPermissionSetIdsList());
        }

        builder.permissionSetIds(permissionSetIds);

        Set<Integer> downstreamPermissionSetIds = new HashSet<>();

        if (response.getInheritedProjectLeaderPermissionSetIdsList() != null) {
            downstreamPermissionSetIds.addAll(response.getInheritedProjectLeaderPermissionSetIdsList());
        }
        if (response.getProjectLeaderPermissionSetIdsList() != null) {
            downstreamPermissionSetIds.addAll(response.getProjectLeaderPermissionSetIdsList());
        }
        builder.downstreamPermissionSetIds(downstreamPermissionSetIds);

        return builder.build();
    }

    /**
     * Concatenates view, inherited project-leader and project-leader ids in that order, without
     * removing duplicates. For example, view [1,2], inherited [2] and leader [3] give [1,2,2,3],
     * where the deprecated converter would give {1,2} and {2,3}.
     */
    static List<Integer> convertGetPermissionSetIdsForUserResponseV2(GetPermissionSetIdsForUserResponse response) {
        List<Integer> permissionSetIds = new ArrayList<>();
        if (response.getViewPermissionSetIdsList() != null) {
            permissionSetIds.addAll(response.getViewPermissionSetIdsList());
        }

        if (response.getInheritedProjectLeaderPermissionSetIdsList() != null) {
            permissionSetIds.addAll(response.getInheritedProjectLeaderPermissionSetIdsList());
        }

        if (response.getProjectLeaderPermissionSetIdsList() != null) {
            permissionSetIds.addAll(response.getProjectLeaderPermissionSetIdsList());
        }

        return permissionSetIds;
    }

    static PermissionSets convertGetPermissionSetIdsForAuthorizableResponse(GetPermissionSetIdsForAuthorizableResponse response) {
        // Same mapping as convertGetPermissionSetIdsForUserResponse, applied to the three id lists
        // of the per-authorizable response.
        PermissionSets.PermissionSetsBuilder builder = PermissionSets.builder();

        Set<Integer> permissionSetIds = new HashSet<>();
        if (response.getViewPermissionSetIdsList() != null) {
            permissionSetIds.addAll(response.getViewPermissionSetIdsList());
        }

        builder.permissionSetIds(permissionSetIds);

        Set<Integer> downstreamPermissionSetIds = new HashSet<>();

        if (response.getInheritedProjectLeaderPermissionSetIdsList() != null) {
            downstreamPermissionSetIds.addAll(response.getInheritedProjectLeaderPermissionSetIdsList());
        }
        if (response.getProjectLeaderPermissionSetIdsList() != null) {
            downstreamPermissionSetIds.addAll(response.getProjectLeaderPermissionSetIdsList());
        }
        builder.downstreamPermissionSetIds(downstreamPermissionSetIds);

        return builder.build();
    }

    @Deprecated
    static List<Integer> convertGetOwnerIdsForAuthorizableResponse(GetOwnerIdsForAuthorizableResponse response) {
        // Hands back the response's own owner list without copying it.
        return response.getOwnerIdsList();
    }

    static Owners convertGetOwnerIdsForAuthorizableResponseV2(GetOwnerIdsForAuthorizableResponseV2 response) {
        // Owners takes its lists positionally, direct owners first and then derived owners;
        // swapping them would silently mix the two groups.
        return new Owners (response.getDirectOwnerIdsList(), response.getDerivedOwnerIdsList());
    }

    static boolean convertGetIsDerivedPermissionsEnabledResponse(GetIsDerivedPermissionsEnabledResponse response) {
        // Unwraps the single enabled flag of the response.
        return response.getEnabled();
    }

    static UserAuthorization convertGetUserAuthorizationResponse(GetUserAuthorizationResponse response) {
        // Copies the two response flags onto a new UserAuthorization.
        UserAuthorization userAuthorization = new UserAuthorization();
        userAuthorization.setCanUserQueryOtherUsers(response.getCanUserQueryOtherUsers());
        userAuthorization.setLicensedHigherThanViewer(response.getLicensedHigherThanViewer());
        return userAuthorization;
    }

    static SiteSettings convertGetSiteSettingsResponse(GetSiteSettingsResponse response) {
        return SiteSettings.builder()
                .isDerivedPermissionsEnabled(response.getIsDerivedPermissionsEnabled())
                .isObfuscateModeEnabled(response.getIsObfuscateModeEnabled())
                .build();
    }
}
