package com.vallalor.content.collections.common.types;

/**
 * Information about a user for search.
 */
public interface ISearchableCollectionUserInfo {
    /**
     * User and site ids are strings. The site luid is a separate value from the site id.
     */
    String getUserId();

    String getSiteId();

    /**
     * @return site luid
     */
    String getSiteLuid();

    /**
     * @return username
     */
    String getUserName();

    /**
     * @return only applicable for a domain user - the domain name
     */
    String getUserDomain();

    /**
     * @return the content owner's email address
     */
    String getUserEmail();

    /**
     * @return a 'friendly' name for this user that will be used in the UI
     */
    String getUserFriendlyName();
}
