/*
 * Supplies the site identifier for the shared server-side site-settings lookup by reading it from
 * the authenticated actor in the injected PrepAppContext; the base class then fetches and caches
 * that site's settings.
 */
package com.vallalor.loom.common.siteSettings;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.utils.SiteSettingsService;
import com.elverel.features.client.IFeatureService;

import javax.annotation.Nonnull;

/**
 * Flow editor implementation of SiteSettingsService
 */
public class FlowEditorSiteSettingsService extends ServerSiteSettingsService implements SiteSettingsService {

    private PrepAppContext prepAppContext;

    public FlowEditorSiteSettingsService(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig,
                                         PrepAppContext prepAppContext, IFeatureService featureService) {
        super(clientFactory, appConfig, featureService);
        this.prepAppContext = prepAppContext;
    }

    @Override
    String getSiteLuid() {
        String siteLuid = null;

        // Each link of the chain (authentication info, actor, site LUID) is checked, so a missing
        // one yields null, and the base class then answers false.
        if (prepAppContext.getAuthenticationInfo() != null && prepAppContext.getAuthenticationInfo().getActor() != null
                && prepAppContext.getAuthenticationInfo().getActor().getSiteLuid() != null) {
            siteLuid = prepAppContext.getAuthenticationInfo().getActor().getSiteLuid();
        }
        return siteLuid;
    }

}
