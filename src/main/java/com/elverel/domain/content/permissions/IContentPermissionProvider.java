/*
 * Declares lookups of PermissionData for content named by its ContentType and luid. Lookups go
 * either one item at a time or a list of luids at once, and each takes a PermissionDataParams of
 * optional settings.
 */
package com.elverel.domain.content.permissions;

import com.elverel.domain.authorization.PermissionData;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The permission data of the content of some types, by luid.
 */
public interface IContentPermissionProvider {
    PermissionData getPermissionDataByLuid(IAuthenticatedUser authUser, ContentType contentType, UUID contentLuid,
            PermissionDataParams optionalParams);

    Map<String, PermissionData> getPermissionDataByLuids(IAuthenticatedUser authUser, ContentType contentType, List<UUID> contentLuids,
            PermissionDataParams optionalParams);
}
