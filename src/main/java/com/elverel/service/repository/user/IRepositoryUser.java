package com.elverel.service.repository.user;

/** A user of the repository database: the settings that hold its name and password. */
public interface IRepositoryUser {
    String name();

    String getUsernameKey();

    String getPasswordKey();
}
