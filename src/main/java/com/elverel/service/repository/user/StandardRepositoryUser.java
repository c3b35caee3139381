package com.elverel.service.repository.user;

/** The repository database's own users, by the settings that hold their names and passwords. */
public enum StandardRepositoryUser implements IRepositoryUser {
    APPUSER("pgsql.username", "pgsql.password"),
    ADMIN("pgsql.adminusername", "pgsql.adminpassword");

    private final String usernameKey;
    private final String passwordKey;

    StandardRepositoryUser(String usernameKey, String passwordKey) {
        this.usernameKey = usernameKey;
        this.passwordKey = passwordKey;
    }

    @Override
    public String getUsernameKey() {
        return usernameKey;
    }

    @Override
    public String getPasswordKey() {
        return passwordKey;
    }
}
