/*
 * Fetches a site's settings over gRPC by site LUID and combines them with a per-site feature flag
 * to decide whether public collections are enabled. The constructor builds the remote proxy once
 * from the injected factory. Each getSiteSettings call then sends one request, logs the raw result
 * and returns a SiteSettings holding the site's numeric id and the resolved flag.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.sitesettings.v1.GetSiteSettingsRequest;
import com.vallalor.sitesettings.v1.GetSiteSettingsResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC Client for getting site settings.
 *
 */
@Component
@ProductionOnlyProfile
public class GrpcSiteSettingsServiceClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcSiteSettingsServiceClient.class);
    private final ProxyClientFactory clientFactory;
    private final ISiteSettingsService siteSettingsService;
    private final IFeatureFlagService featureFlagService;

    @Autowired
    public GrpcSiteSettingsServiceClient(ProxyClientFactory clientFactory, IFeatureFlagService featureFlagService) {
        this.clientFactory = clientFactory;
        // The proxy is created once here and reused by every getSiteSettings call.
        siteSettingsService = clientFactory.createClient(ISiteSettingsService.class);
        this.featureFlagService = featureFlagService;
    }

    public SiteSettings getSiteSettings(String siteLuid) {
        GetSiteSettingsRequest request = GetSiteSettingsRequest.newBuilder().setLuid(siteLuid).build();
        GetSiteSettingsResponse response = siteSettingsService.getSiteSettings(request);

        // Logs the numeric site id with the raw site setting, before any feature flag override is
        // applied.
        LOGGER.info(String.format("Site Setting from gRPC site %d is %b", response.getVizportalId(), response.getSettings().getIsPublicCollectionsEnabled()));

        // A null feature flag service skips the override, so the site's own setting is used.
        boolean isPublicCollectionsEnabled;
        // An enabled feature flag turns public collections on regardless of the site setting.
        if (featureFlagService != null && (featureFlagService.isEnabledForSite("CollectionsPermissions", siteLuid))) {
            isPublicCollectionsEnabled = true;
        }
        else {
            isPublicCollectionsEnabled = response.getSettings().getIsPublicCollectionsEnabled();
        }
        return new SiteSettings(response.getVizportalId(), isPublicCollectionsEnabled);
    }
}
