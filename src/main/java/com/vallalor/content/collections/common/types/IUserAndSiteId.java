package com.vallalor.content.collections.common.types;

/**
 * Provides the user id and the site id.
 */
public interface IUserAndSiteId {

    /**
     * Both ids are strings, in whatever form the implementation holds.
     */
    String getUserId();

    String getSiteId();

}
