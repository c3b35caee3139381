/*
 * Holds who made a request: authentication flags, site and user identifiers, profile fields and
 * the token that was checked. Instances come only from the nested Builder, because the constructor
 * is private and there are no setters. The validator fills one from the auth service's reply, the
 * shared-key path sets just the two flags, and the parameter path sets user, site and admin.
 * Strings that are never set stay null, and flags that are never set stay false.
 */
package com.vallalor.voltron.session;

public class SessionModel {
    /**
     * All three flags default to false, so a model built with no with* calls reads as
     * unauthenticated.
     */
    private boolean authenticated = false;
    private boolean authenticatedBySharedKey = false;
    private boolean isAdministrator = false;
    private String siteId;
    private String siteLuid;
    private String userId;
    private String userLuid;
    private String userDomain;
    private String userName;
    private String userEmail;
    private String userFriendlyName;
    /**
     * The token the session was validated with: session cookie, access-token cookie, bearer token
     * or header token. It stays unset for shared-key and parameter sessions.
     */
    private String sessionToken;

    private SessionModel() {
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isAuthenticatedBySharedKey() {
        return authenticatedBySharedKey;
    }

    public boolean isAdministrator() {
        return isAdministrator;
    }

    public String getUserId() {
        return userId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteLuid() {
        return siteLuid;
    }

    public String getUserLuid() {
        return userLuid;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFriendlyName() {
        return userFriendlyName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Writes straight into a private SessionModel instance; each with* call returns the builder
     * for chaining, and calling the same setter twice keeps the later value.
     */
    public static class Builder {
        private SessionModel model = new SessionModel();

        public Builder withAuthenticationStatus(boolean authenticated) {
            model.authenticated = authenticated;
            return this;
        }

        public Builder withAuthenticatedBySharedKeyStatus(boolean authenticatedBySharedKey) {
            model.authenticatedBySharedKey = authenticatedBySharedKey;
            return this;
        }

        public Builder withAdminstratorStatus(boolean isAdministrator) {
            model.isAdministrator = isAdministrator;
            return this;
        }

        public Builder withUserId(String userId) {
            model.userId = userId;
            return this;
        }

        public Builder withSiteId(String siteId) {
            model.siteId = siteId;
            return this;
        }

        public Builder withSiteLuid(String siteLuid) {
            model.siteLuid = siteLuid;
            return this;
        }

        public Builder withUserLuid(String userLuid) {
            model.userLuid = userLuid;
            return this;
        }

        public Builder withUserName(String userName) {
            model.userName = userName;
            return this;
        }

        public Builder withUserDomain(String userDomain) {
            model.userDomain = userDomain;
            return this;
        }

        public Builder withUserEmail(String userEmail) {
            model.userEmail = userEmail;
            return this;
        }

        public Builder withUserFriendlyName(String userFriendlyName) {
            model.userFriendlyName = userFriendlyName;
            return this;
        }

        public Builder withSessionToken(String token) {
            model.sessionToken = token;
            return this;
        }

        /**
         * Hands over the filled model and starts a fresh one, so later with* calls on this builder
         * cannot change a model already returned.
         */
        public SessionModel build() {
            SessionModel builtModel = model;
            model = new SessionModel();

            return builtModel;
        }
    }
}
