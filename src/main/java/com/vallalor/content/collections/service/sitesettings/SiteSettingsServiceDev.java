/*
 * Gives fixed development-profile answers: every site reports public collections enabled, and an
 * update reports true both before and after, with site id 1 and no remote call.
 */
package com.vallalor.content.collections.service.sitesettings;

import com.vallalor.content.collections.DevelopmentOnlyProfile;

import org.springframework.stereotype.Service;

@Service
@DevelopmentOnlyProfile
public class SiteSettingsServiceDev implements ISiteSettingsService {

    public SiteSettingsServiceDev() {}

    private final Boolean publicCollectionsEnabled = true;

    @Override
    public Boolean isPublicCollectionsEnabled(String site_luid) {
        return publicCollectionsEnabled;
    }

    @Override
    public UpdatePublicCollectionsEnabledResponse updatePublicCollectionsEnabled(String site_luid) {
        return new UpdatePublicCollectionsEnabledResponse(publicCollectionsEnabled, publicCollectionsEnabled, 1);
    }
}
