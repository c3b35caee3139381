/*
 * Finds which permission sets apply to content items: the item's own VIEW set and, when the item
 * sits in a project, that project's leader and inherited leader sets.
 * getPermissionSetParamsForContentAndContainer makes these keys.
 * getPermissionsDataForSimpleAuthorizables resolves each item's container through the location
 * service, asks the authorization service for the ids of those keys and gathers the results by
 * luid.
 */
package com.elverel.domain.content.util;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.ContainerType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionData;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetParams;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IAuthorizable;
import com.elverel.domain.content.permissions.PermissionDataParams;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The permission sets of content: its own (the users who view it) and its project's (the project
 * leaders).
 */
public final class PermissionsUtils {
    private PermissionsUtils() {
    }

    /**
     * The content's VIEW key always comes first. For a project container two PROJECT keys follow,
     * and for any other container containerId is ignored, so workbook 7 in project 3 yields three
     * keys while a workbook in another container yields one.
     */
    public static List<PermissionSetParams> getPermissionSetParamsForContentAndContainer(AuthorizableType contentType, int contentId,
            int containerId, ContainerType containerType) {
        List<PermissionSetParams> params = new ArrayList<>();
        params.add(new PermissionSetParams(contentType, contentId, PermissionSetClass.VIEW));
        if (containerType == ContainerType.Project) {
            params.add(new PermissionSetParams(AuthorizableType.PROJECT, containerId, PermissionSetClass.PROJECT_LEADER));
            params.add(new PermissionSetParams(AuthorizableType.PROJECT, containerId, PermissionSetClass.INHERITED_PROJECT_LEADER));
        }
        return params;
    }

    /**
     * @return the direct permission set ids of each content item, by its luid
     */
    public static <T extends IAuthorizable> Map<String, PermissionData> getPermissionsDataForSimpleAuthorizables(IAuthenticatedUser user,
            IAuthorizationService authorizationService, ILocationService locationService, List<T> authorizables,
            AuthorizableType authorizableType, PermissionDataParams optionalParams) {
        Map<String, PermissionData> result = new HashMap<>();
        for (T authorizable : authorizables) {
            // ContentType.valueOf needs a ContentType constant with the same name as the
            // authorizable type, or it throws IllegalArgumentException. Each item costs one
            // container lookup and one authorization call.
            IContainer container = locationService.getContainerForContent(user,
                    new ContentParams(authorizable.getId(), ContentType.valueOf(authorizableType.name())));
            PermissionData data = new PermissionData();
            data.setDirectPermissionIds(authorizationService.getPermissionSetIdsForAuthorizables(user,
                    getPermissionSetParamsForContentAndContainer(authorizableType, authorizable.getId(), container.getId(),
                            locationService.getAuthorizationContainerType(container.getContainerType()))));
            // Items that share a luid overwrite each other in the map, and an empty input list
            // gives an empty map.
            result.put(authorizable.getAuthorizableLuid(), data);
        }
        return result;
    }
}
