/*
 * Holds the URL, user name and password for opening H2 connections. The constructor rejects null
 * for any of the three, so readers can use the public fields without checks.
 */
package com.vallalor.querypolicy.persistence;

import com.google.common.base.Preconditions;

/**
 * Database connection settings
 */
public class H2ConnectionSettings {
    public final String dbUrl;
    public final String username;
    public final String password;

    public H2ConnectionSettings(String dbUrl, String username, String password) {
        Preconditions.checkNotNull(dbUrl);
        Preconditions.checkNotNull(username);
        Preconditions.checkNotNull(password);

        this.dbUrl = dbUrl;
        this.username = username;
        this.password = password;
    }
}
