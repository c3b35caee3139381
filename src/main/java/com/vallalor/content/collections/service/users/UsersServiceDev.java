/*
 * Development-profile user lookups that make no remote call. They return UserMetaData filled from
 * the fixed constants below, with luid and email left null.
 */
package com.vallalor.content.collections.service.users;

import com.vallalor.content.collections.DevelopmentOnlyProfile;
import com.vallalor.content.collections.service.UserInfo;

import org.springframework.stereotype.Service;

/**
 * UsersServiceDev
 */
@Service
@DevelopmentOnlyProfile
public class UsersServiceDev implements IUsersService {

    public static final String SITE_ID = "2";
    public static final String USER_ID = "8";
    public static final String USER_NAME = "collectionsdev";
    public static final String DOMAIN = "devdomain.example";
    public static final String DISPLAY_NAME = "Collections Dev";

    public UsersServiceDev() {};

    @Override
    public UserMetaData getUserMetadata(String userLuid) {
        // The luid argument is ignored, so every call returns the same record: site "2", user "8".
        String siteId = SITE_ID;
        String userId = USER_ID;
        String userName = USER_NAME;
        String domain = DOMAIN;
        String displayName = DISPLAY_NAME;

        return new UserMetaData(
                siteId,
                userId,
                userName,
                domain,
                displayName);
    }

    @Override
    public UserMetaData getUserMetadataByUserId(String siteId, String userId) {
        String userName = USER_NAME;
        String domain = DOMAIN;
        String displayName = DISPLAY_NAME;

        return new UserMetaData(
                siteId,
                userId,
                userName,
                domain,
                displayName);
    }

    @Override
    public UserMetaData getUserMetadataByUserIdWithUserVisibility(String siteId, String userId, UserInfo currentUser) {
        String userName = USER_NAME;
        String domain = DOMAIN;
        String displayName = DISPLAY_NAME;

        return new UserMetaData(
                siteId,
                userId,
                userName,
                domain,
                displayName);
    }
}
