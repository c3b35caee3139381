/*
 * Contract for checking a user's view access to a collection and for granting or revoking
 * collection permissions on a site; production and development implementations exist in this
 * package.
 */
package com.vallalor.content.collections.service.permissions;

import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.content.collections.common.types.Visibility;

import java.util.List;

public interface IPermissionsService {
    public boolean doesUserHaveViewPermissionsForCollection(IUserAndSiteId userAndSiteId, String collectionLuid);

    public void assignPermissionsToCollectionsForVisibility(String siteLuid, String siteId, List<String> collectionLuids, Visibility visibility);

    public void removePermissionsForCollections(String siteLuid, String siteId, List<String> collectionLuids);
}
