/*
 * Development-profile implementation that calls no authorization service: every user is reported
 * as able to view every collection, and granting or removing permissions does nothing.
 */
package com.vallalor.content.collections.service.permissions;

import com.vallalor.content.collections.DevelopmentOnlyProfile;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.content.collections.common.types.Visibility;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
@DevelopmentOnlyProfile
public class PermissionsServiceDev implements IPermissionsService {
    @Override
    public boolean doesUserHaveViewPermissionsForCollection(IUserAndSiteId userAndSiteId, String collectionLuid) {
        // Always true regardless of user, site or collection, so no view check denies access under
        // this profile.
        return true;
    }

    @Override
    public void assignPermissionsToCollectionsForVisibility(String siteLuid, String siteId, List<String> collectionLuids, Visibility visibility) {}

    @Override
    public void removePermissionsForCollections(String siteLuid, String siteId, List<String> collectionLuids) {}
}
