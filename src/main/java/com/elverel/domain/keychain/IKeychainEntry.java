package com.elverel.domain.keychain;

/**
 * A credential a user saved for connections of one class (database kind) as one user name.
 */
public interface IKeychainEntry {
    int getId();

    String getDbClass();

    String getUsername();

    String getInstanceUrl();

    String getRole();
}
