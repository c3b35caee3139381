/*
 * Holds who is making a request: user and site identifiers, site id, username and session id. All
 * fields are final and set once in the constructor.
 */
package com.vallalor.querypolicy.application;

import java.util.UUID;

/**
 * Identification of a user
 *
 */
public class Actor {

    /**
     * User's LUID.
     */
    public final UUID userLuid;

    /**
     * Site LUID.
     */
    public final UUID siteLuid;

    /**
     * Site id.
     */
    public final int siteId;

    /**
     * Username.
     */
    public final String username;

    /**
     * Session id.
     */
    public final String sessionId;

    /**
     * No argument is checked, so any reference field may be null.
     */
    public Actor(final UUID userLuid, final UUID siteLuid, int siteId, final String username, final String sessionId) {
        this.userLuid = userLuid;
        this.siteLuid = siteLuid;
        this.siteId = siteId;
        this.username = username;
        this.sessionId = sessionId;
    }

}
