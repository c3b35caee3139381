package com.elverel.domain.user;

/**
 * Who a request runs as: a signed-in user of a site, or the service process user that the server
 * itself acts as.
 */
public interface IAuthenticatedUser {
    /**
     * @return the id of the user; 0 for the service process user
     */
    int getUserId();

    /**
     * @return the user's name and domain, "name@domain"
     */
    String getQualifiedName();

    int getSiteId();

    String getSiteLuid();

    /**
     * @return the session this user signed in with, or null for the service process user
     */
    String getSessionId();

    boolean isSystemAdmin();

    boolean isSiteAdmin();

    boolean isServiceProcessUser();
}
