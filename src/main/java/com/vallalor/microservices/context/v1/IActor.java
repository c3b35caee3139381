package com.vallalor.microservices.context.v1;

/**
 * The user on whose behalf a call is made, and the site the user acts in.
 */
public interface IActor {

    int getUserId();

    String getUserLuid();

    int getSiteId();

    String getSiteLuid();

    String getSessionId();

    String getUsername();
}
