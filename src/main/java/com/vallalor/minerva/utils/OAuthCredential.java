/*
 * Immutable value holder for a provider and an instance URL with the users saved for them. Each
 * field is public and final and is set once by the constructor, with no checks on null or empty
 * values.
 */
package com.vallalor.minerva.utils;

import java.util.List;

/** The OAuth credentials saved for a provider and instance, one per user. */
public class OAuthCredential {
    public final String provider;
    public final String instanceUrl;
    /**
     * Holds the very list passed to the constructor, so later changes to that list show through
     * here.
     */
    public final List<UserInfo> userInfos;

    public OAuthCredential(String provider, String instanceUrl, List<UserInfo> userInfos) {
        this.provider = provider;
        this.instanceUrl = instanceUrl;
        this.userInfos = userInfos;
    }

    /**
     * One saved user: a username and its alias, both kept exactly as given.
     */
    public static class UserInfo {
        public final String username;
        public final String usernameAlias;

        public UserInfo(String username, String usernameAlias) {
            this.username = username;
            this.usernameAlias = usernameAlias;
        }
    }
}
