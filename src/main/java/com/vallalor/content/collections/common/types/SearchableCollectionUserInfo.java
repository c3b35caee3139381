/*
 * Adapts a UserMetaData plus a separately supplied site LUID to both user interfaces. Every getter
 * except getSiteLuid reads through to the wrapped metadata when called. A null metadata therefore
 * fails only once one of those getters is used.
 */
package com.vallalor.content.collections.common.types;

import com.vallalor.content.collections.service.users.UserMetaData;

public class SearchableCollectionUserInfo implements IUserAndSiteId, ISearchableCollectionUserInfo {

    private UserMetaData userMetaData;
    private String siteLuid;

    public SearchableCollectionUserInfo(final UserMetaData userMetaData, final String siteLuid) {
        this.userMetaData = userMetaData;
        this.siteLuid = siteLuid;
    }

    @Override
    public String getUserId() {
        return userMetaData.getUserId();
    }

    @Override
    public String getSiteId() {
        return userMetaData.getSiteId();
    }

    @Override
    public String getSiteLuid() {
        return siteLuid;
    }

    @Override
    public String getUserName() {
        return userMetaData.getUsername();
    }

    @Override
    public String getUserDomain() {
        return userMetaData.getDomain();
    }

    @Override
    public String getUserEmail() {
        return userMetaData.getEmail();
    }

    @Override
    public String getUserFriendlyName() {
        // The friendly name comes from the metadata's display name.
        return userMetaData.getDisplayName();
    }
}
