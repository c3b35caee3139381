/*
 * Answers the Einstein-in-flow check with a constant true, with no site lookup or remote call.
 */
package com.vallalor.loom.common.siteSettings;

import com.vallalor.loom.utils.SiteSettingsService;

/**
 * Local implementation of SiteSettingsService
 */
public class LocalSiteSettingsService implements SiteSettingsService {

    public Boolean isEinsteinInFlowEnabled() {
        return true;
    }
}
