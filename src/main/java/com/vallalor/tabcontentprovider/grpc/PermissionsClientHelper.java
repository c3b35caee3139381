/*
 * Chooses which permissions lookup to run on the given client: the V2 call when the configuration
 * reports owner id splitting as enabled, otherwise the original call.
 */
package com.vallalor.tabcontentprovider.grpc;

import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.tabcontentprovider.service.TabContentConfig;

public final class PermissionsClientHelper {

    /**
     * Returns permissions based on the dynamic configuration
     */
    public static Permissions getPermissions(TabContentConfig config, PermissionsClient permissionsClient,
            String resourceSiteRepositoryUrl, AuthorizableType resourceType, String resourceId) {
        // The flag is queried on every call and not cached here, and both branches forward the
        // same three arguments unchanged.
        return config.isOwnerIdsSplitEnabled() ?
                permissionsClient.getPermissionsV2(resourceSiteRepositoryUrl, resourceType, resourceId) :
                permissionsClient.getPermissions(resourceSiteRepositoryUrl, resourceType, resourceId);
    }
}
