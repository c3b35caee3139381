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

    /**
     * @return whether the user is the guest user of the site (site role Guest)
     */
    boolean isGuest();

    /**
     * @return whether the user administers the server or the site
     */
    default boolean isAdmin() {
        return isSystemAdmin() || isSiteAdmin();
    }

    /**
     * @return the user's name and domain, "name@domain"
     */
    default String getQualifiedName() {
        return getSystemUser().getName() + "@" + getSystemUser().getDomain().getName();
    }
}
