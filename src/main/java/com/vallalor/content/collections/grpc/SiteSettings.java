package com.vallalor.content.collections.grpc;

/**
 * SiteSettings class is used to represent the settings of a site
 *
 */
public class SiteSettings {

    /**
     * No setters exist, so values are fixed at construction.
     */
    private int siteId;
    private boolean publicCollectionsEnabled;

    public SiteSettings(int siteId, boolean publicCollectionsEnabled) {
        this.siteId = siteId;
        this.publicCollectionsEnabled = publicCollectionsEnabled;
    }

    public int getSiteId() {
        return siteId;
    }

    public boolean isPublicCollectionsEnabled() {
        return publicCollectionsEnabled;
    }
}
