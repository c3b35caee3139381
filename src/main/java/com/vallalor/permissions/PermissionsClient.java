/*
 * Client-facing permission operations, each taking site, user or authorizable URIs as strings and
 * returning domain models rather than protobuf messages. Deprecated methods sit beside V2
 * replacements that return different result shapes. MockPermissionsClient implements it with
 * random data and no remote calls.
 */
package com.vallalor.permissions;

import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.permissions.models.SiteSettings;

import java.util.List;

public interface PermissionsClient {
    @Deprecated
    PermissionSets getPermissionSets(String siteUri, String userUri);

    List<Integer> getPermissionSetsV2(String siteUri, String userUri);

    @Deprecated
    Permissions getPermissions(String siteUri, AuthorizableType authorizableType,
                               String authorizableUri);

    Permissions getPermissionsV2(String siteUri, AuthorizableType authorizableType,
                                 String authorizableUri);

    boolean isUserLicensedHigherThanViewer(String userUri);

    UserAuthorization getUserAuthorization(String userUri);

    boolean isSiteDerivedPermissionsEnabled(String siteUri);

    public SiteSettings getSiteSettings(String siteUri);
}
