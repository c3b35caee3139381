package com.vallalor.content.collections.service.sitesettings;

/**
 * Provides access to site settings within Tableau.
 */
public interface ISiteSettingsService {
    /**
     * Used to determine whether the supplied site_Luid is enabled for public collections.
     * @param site_Luid The unique identifier of the site in question.
     * @return true if public collections are enabled on the site, false otherwise.
     */
    Boolean isPublicCollectionsEnabled(String site_Luid);

    /**
     * Used to update whether the supplied site_luid is enabled for public collections.
     * @param site_luid The unique identifier of the site in question.
     * @return an UpdatePublicCollectionsEnabledResponse with information about the transaction that updated the site state
     */
    UpdatePublicCollectionsEnabledResponse updatePublicCollectionsEnabled(String site_luid);
}
