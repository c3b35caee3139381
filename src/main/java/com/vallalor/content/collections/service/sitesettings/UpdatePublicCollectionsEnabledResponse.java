package com.vallalor.content.collections.service.sitesettings;

/**
 * A container providing information about an updated target of SiteSettings
 */
public class UpdatePublicCollectionsEnabledResponse
{

    /**
     * A boxed Boolean, because it is null when the site had no cached value before the update.
     * updated always has a value. siteId is the numeric id from SiteSettings, not the luid.
     */
    private Boolean original;
    private boolean updated;
    private int siteId;

    public UpdatePublicCollectionsEnabledResponse(Boolean original, boolean updated, int siteId) {
        this.original = original;
        this.updated = updated;
        this.siteId = siteId;
    }

    /**
     * The cached value of the site settings representing whether public collections are enabled prior to the update call.
     */
    public Boolean getOriginal() {
        return original;
    }

    /**
     * The new value of the site settings representing whether public collections are enabled after the update call.
     */
    public boolean getUpdated() {
        return updated;
    }

    /**
     * The site the value pertains to.
     */
    public int getSiteId() {
        return siteId;
    }
}
