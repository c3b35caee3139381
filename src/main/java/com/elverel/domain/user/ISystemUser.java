package com.elverel.domain.user;

/**
 * The server-wide account behind a user of a site.
 */
public interface ISystemUser {
    /**
     * The domain an account signs in through (local or a directory).
     */
    interface IDomain {
        String getName();
    }

    String getName();

    String getFriendlyName();

    IDomain getDomain();
}
