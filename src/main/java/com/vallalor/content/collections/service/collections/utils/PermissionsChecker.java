package com.vallalor.content.collections.service.collections.utils;

import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.content.collections.service.UserInfo;

public class PermissionsChecker {

    /**
     * tells if a user can manage the items of the list: the list has to be a collection on the user's site,
     * owned by the user unless the user is an administrator
     */
    public static boolean userCanManageItemsInList(AssetList list, UserInfo user) {
        return isOwnerOrAdminOnSiteForCollection(list, user);
    }

    /**
     * This uses the same rule as managing items: same site, a COLLECTION list, and owner or
     * administrator.
     */
    public static boolean userCanUpdateCollection(AssetList collection, UserInfo user) {
        return isOwnerOrAdminOnSiteForCollection(collection, user);
    }

    private static boolean isOwnerOrAdminOnSiteForCollection(AssetList collection, UserInfo user) {
        // A null list or user gives false. Administrators bypass only the ownership check, not the
        // site or list type checks.
        return collection != null && user != null &&
                user.getSiteId().equals(collection.getSiteId()) &&
                (collection.getListType() == AssetListType.COLLECTION) &&
                (user.isAdministrator() || user.getUserId().equals(collection.getUserId()));
    }

}
