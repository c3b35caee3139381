/*
 * Carries the user and site details of one request, and the filter builders and deleted-content
 * check in the service package read them, above all the administrator flag, user id, site id and
 * site LUID. Instances come from the nested Builder, usually through buildFromSession or
 * buildServiceUser, or are adjusted through the few setters. A null session yields an object that
 * is unauthenticated, not an administrator, and has every string null. equals and hashCode both
 * cover all twelve fields.
 */
package com.vallalor.content.collections.service;

import com.vallalor.content.collections.common.types.ISearchableCollectionUserInfo;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.voltron.session.SessionModel;

import java.util.Objects;

/**
 * User and site details of the current request
 */
public class UserInfo implements IUserAndSiteId, ISearchableCollectionUserInfo {
    private boolean authenticated;
    /**
     * There is no setter for this flag, so only the Builder sets it: for shared-key sessions in
     * buildFromSession and for every object from buildServiceUser.
     */
    private boolean authenticatedViaSharedKey; // set when the session was authenticated by shared key
    /**
     * When true, buildPermissionsFilterHelper restricts only by site and ignores ownership, and
     * checkForPotentiallyDeletedContent compares items against the permissioned content it is
     * given instead of querying without permissions.
     */
    private boolean isAdministrator;
    /**
     * Becomes the value of ownerId filters; a request owning only this id counts as the user's own
     * collections rather than other owners'.
     */
    private String userId;  // internal user id
    private String userLuid;
    /**
     * When non-null, an administrator's filter is siteId:<this>; for non-administrators it is
     * always added as the first exclusive clause, even when null.
     */
    private String siteId; // internal site id
    /**
     * Used for an administrator's filter only when siteId is null; if both are null the helper
     * returns no filter.
     */
    private String siteLuid;
    private String userDomain;
    private String userName;
    private String userEmail;
    private String userFriendlyName;
    private String sessionToken;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticatedViaSharedKey() {
        return authenticatedViaSharedKey;
    }

    public boolean isAdministrator() {
        return isAdministrator;
    }

    public void setAdministrator(boolean administrator) {
        isAdministrator = administrator;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) { this.siteId = siteId; }

    @Override
    public String getSiteLuid() { return siteLuid; }

    public String getUserLuid() { return userLuid; }

    @Override
    public String getUserDomain() {
        return userDomain;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserEmail() {
        return userEmail;
    }

    @Override
    public String getUserFriendlyName() {
        return userFriendlyName;
    }

    public void setSessionToken(String token) {
        this.sessionToken = token;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public String toString() {
        return
                "UserInfo{" +
                 "authenticated=" + authenticated +
                 ", authenticatedViaSharedKey=" + authenticatedViaSharedKey +
                 ", isAdministrator=" + isAdministrator +
                 ", userId='" + userId + '\'' +
                 ", userLuid='" + userLuid + '\'' +
                 ", siteId='" + siteId + '\'' +
                 ", siteLuid='" + siteLuid + '\'' +
                 ", userDomain='" + userDomain + '\'' +
                 ", userName='" + userName + '\'' +
                 ", userEmail='" + userEmail + '\'' +
                 ", userFriendlyName='" + userFriendlyName + '\'' +
                 ", sessionToken='" + sessionToken + '\'' +
                 '}';
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a plain UserInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UserInfo other = (UserInfo) obj;
        // Every field takes part, so two objects for the same user with different session tokens
        // are unequal.
        return Objects.equals(authenticated, other.authenticated)
            && Objects.equals(authenticatedViaSharedKey, other.authenticatedViaSharedKey)
            && Objects.equals(isAdministrator, other.isAdministrator)
            && Objects.equals(sessionToken, other.sessionToken)
            && Objects.equals(siteId, other.siteId)
            && Objects.equals(siteLuid, other.siteLuid)
            && Objects.equals(userDomain, other.userDomain)
            && Objects.equals(userEmail, other.userEmail)
            && Objects.equals(userFriendlyName, other.userFriendlyName)
            && Objects.equals(userId, other.userId)
            && Objects.equals(userLuid, other.userLuid)
            && Objects.equals(userName, other.userName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal objects in the same hash
        // bucket; both methods must change together.
        return Objects.hash(authenticated, authenticatedViaSharedKey, isAdministrator, sessionToken, siteId, siteLuid,
            userDomain, userEmail, userFriendlyName, userId, userLuid, userName);
    }


    /**
     * Wraps one UserInfo that every with-method mutates in place.
     */
    public static class Builder {
        private UserInfo userInfo;

        public Builder() {
            userInfo = new UserInfo();
        }

        /**
         * Returns the wrapped object itself rather than a copy, so a with-call made after build
         * alters the object already returned.
         */
        public UserInfo build() {
            return this.userInfo;
        }

        public Builder withUserId(String userId) {
            this.userInfo.userId = userId;
            return this;
        }

        public Builder withSiteId(String siteId) {
            this.userInfo.siteId = siteId;
            return this;
        }

        public Builder withIsAuthenticated(boolean authenticated) {
            this.userInfo.authenticated = authenticated;
            return this;
        }

        public Builder withIsAuthenticatedViaSharedKey(boolean authenticatedViaSharedKey) {
            this.userInfo.authenticatedViaSharedKey = authenticatedViaSharedKey;
            return this;
        }

        public Builder withIsAdministrator(boolean isAdministrator) {
            this.userInfo.isAdministrator = isAdministrator;
            return this;
        }

        public Builder withSiteLuid(String siteLuid) {
            this.userInfo.siteLuid = siteLuid;
            return this;
        }

        public Builder withUserLuid(String userLuid) {
            this.userInfo.userLuid = userLuid;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userInfo.userName = userName;
            return this;
        }

        public Builder withUserDomain(String userDomain) {
            this.userInfo.userDomain = userDomain;
            return this;
        }

        public Builder withUserEmail(String userEmail) {
            this.userInfo.userEmail = userEmail;
            return this;
        }

        public Builder withUserFriendlyName(String userFriendlyName) {
            this.userInfo.userFriendlyName = userFriendlyName;
            return this;
        }

        public Builder withSessionToken(String token) {
            this.userInfo.sessionToken = token;
            return this;
        }

        /**
         * Copies the session's identity fields; a null session skips all copying and gives the
         * default object described above.
         */
        public static UserInfo buildFromSession(SessionModel session) {
            Builder builder = new Builder();

            if (authEnabled(session)) {
                builder.withIsAuthenticated(session.isAuthenticated())
                    .withUserId(session.getUserId())
                    .withSiteId(session.getSiteId())
                    .withIsAdministrator(session.isAdministrator())
                    .withSiteLuid(session.getSiteLuid())
                    .withUserLuid(session.getUserLuid())
                    .withUserDomain(session.getUserDomain())
                    .withUserName(session.getUserName())
                    .withUserFriendlyName(session.getUserFriendlyName())
                    .withUserEmail(session.getUserEmail())
                    .withSessionToken(session.getSessionToken());

                // This override comes after withIsAdministrator(session.isAdministrator()), so a
                // shared-key session ends up as administrator even when the session reports false;
                // swapping the order would lose that.
                if (session.isAuthenticatedBySharedKey()) {
                    builder.withIsAdministrator(true)
                        .withIsAuthenticatedViaSharedKey(true);
                }
            }

            return builder.build();
        }

        /**
         * The result has user id "0", a site LUID and no site id. For example, passed to
         * buildPermissionsFilterHelper with a filter naming no owner, it takes the administrator
         * branch, skips the null siteId and returns siteLuid:<siteLuid>.
         */
        public static UserInfo buildServiceUser(String siteLuid) {
            return new Builder().withSiteLuid(siteLuid)
                .withIsAdministrator(true)
                .withIsAuthenticatedViaSharedKey(true)
                .withIsAuthenticated(true)
                .withUserId("0")
                .build();
        }

        /**
         * Only checks that the session is non-null; the session's own authenticated flag is
         * copied, not tested.
         */
        private static boolean authEnabled(SessionModel session) {
            return session != null;
        }
    }

}
