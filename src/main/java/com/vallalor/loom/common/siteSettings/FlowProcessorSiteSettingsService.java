/*
 * Supplies the site identifier for the shared server-side site-settings lookup from the current
 * thread's MDC context via SessionUtils, keeping no state of its own.
 */
package com.vallalor.loom.common.siteSettings;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.floweditor.session.SessionUtils;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.utils.SiteSettingsService;
import com.elverel.features.client.IFeatureService;

import javax.annotation.Nonnull;

/**
 * Flow processor implementation of SiteSettingsService
 */
public class FlowProcessorSiteSettingsService extends ServerSiteSettingsService implements SiteSettingsService {

    public FlowProcessorSiteSettingsService(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig, IFeatureService featureService) {

        super(clientFactory, appConfig, featureService);
    }

    @Override
    String getSiteLuid() {
        // The result depends on what the calling thread's MDC holds at call time; a null here
        // makes the base class return false.
        return SessionUtils.getSiteLuidFromMdcContext();
    }

}
