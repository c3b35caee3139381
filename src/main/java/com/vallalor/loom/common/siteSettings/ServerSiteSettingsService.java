/*
 * Decides per site whether Einstein in flow is on by combining a site setting fetched over gRPC
 * with a feature-service treatment. Subclasses only say how the current site LUID is found. The
 * constructor builds the gRPC client and a loading cache keyed by site LUID, and
 * isEinsteinInFlowEnabled reads through that cache, so repeat calls for a site within the expiry
 * window skip the remote call.
 */
package com.vallalor.loom.common.siteSettings;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.grpc.SiteSettingsServiceGrpcClient;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.utils.SiteSettingsService;
import com.elverel.features.client.IFeatureService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of SiteSettingsService
 */
public abstract class ServerSiteSettingsService implements SiteSettingsService {

    private static final long SITE_SETTINGS_CACHE_SIZE = 10;
    /**
     * 60 * 10 = 600 seconds, so a site's cached settings are reloaded at most ten minutes after
     * they were written; with the size cap of 10, an eleventh site can evict another entry.
     */
    private static final long SITE_SETTINGS_EXPIRE_SECONDS = 60 * 10;
    private final IFeatureService featureService;

    private static final Logger LOGGER = LoggerFactory.getLogger(ServerSiteSettingsService.class);

    private final SiteSettingsServiceGrpcClient siteSettingsServiceGrpcClient;

    protected LoadingCache<String, SiteSettings> siteSettingsCache;

    abstract String getSiteLuid();

    public ServerSiteSettingsService(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig, IFeatureService featureService) {
        this.featureService = featureService;

        this.siteSettingsServiceGrpcClient = new SiteSettingsServiceGrpcClient(clientFactory, appConfig);

        siteSettingsCache = CacheBuilder.newBuilder()
                .maximumSize(SITE_SETTINGS_CACHE_SIZE)
                .expireAfterWrite(SITE_SETTINGS_EXPIRE_SECONDS, TimeUnit.SECONDS)
                .build(new CacheLoader<String, SiteSettings>() {

                    @Override
                    public SiteSettings load(String siteLuid) {
                        return siteSettingsServiceGrpcClient.getSiteSettings(siteLuid);
                    }
                });
    }

    /**
     * Check whether site can define einsteinInFlowEnabled in the site settings.
     */
    public Boolean isEinsteinInFlowEnabled() {

        Boolean isEinsteinInFlowEnabled = false;

        try {

            String siteLuid = getSiteLuid();
            // No site means no lookup at all: the answer is false without touching the cache.
            if (siteLuid == null) {
                return false;
            }
            isEinsteinInFlowEnabled = siteSettingsCache.get(siteLuid).isEinsteinInFlowEnabled();

            // When this feature-service check is on, both the treatment (default false) and the
            // site setting must be true; otherwise the site setting alone decides.
            if (featureService.isLaunchDarklyEnabled()) {
                return featureService.getSiteContext(getSiteLuid()).getTreatmentBooleanWithDefault("Maestro.EinsteinInFlow", false)
                        && isEinsteinInFlowEnabled;
            }

            return isEinsteinInFlowEnabled;

        } catch (ExecutionException ee) {
            LOGGER.error("Failed to get isEinsteinInFlowEnabled site setting, returning false by default");
            return false;
        }
    }

}
