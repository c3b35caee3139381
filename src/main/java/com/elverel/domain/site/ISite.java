package com.elverel.domain.site;

/**
 * A site of the server: a tenant with its own users, projects and content.
 */
public interface ISite {
    enum Status {
        active,
        suspended,
        locked
    }

    int getId();

    String getLuid();

    String getName();

    /**
     * @return the site's name in URLs ("" for the default site)
     */
    String getUrlNamespace();

    Status getStatus();

    /**
     * @return whether the owners of content derive permissions on the data it connects to
     */
    boolean isDerivedPermissionsEnabled();

    ISiteSettings getSiteSettings();
}
