package com.elverel.domain.user;

/**
 * A user of a site.
 */
public interface IUser {
    int getId();

    String getLuid();

    int getSiteId();

    ISystemUser getSystemUser();

    String getEmail();

    boolean isSystemAdmin();

    boolean isSiteAdmin();
}
