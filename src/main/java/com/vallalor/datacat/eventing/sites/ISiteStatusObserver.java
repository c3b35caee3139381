package com.vallalor.datacat.eventing.sites;

/**
 * Allows for Components to react to the addition and removal of sites over the course of an ingestor's lifetime.
 *
 */
public interface ISiteStatusObserver {

    /**
     * React to a status change.
     *
     * @param siteUri the URI associated with the site in question.
     * @param status the new status.
     */
    void onSiteStatusChange(String siteUri, boolean status);
}
