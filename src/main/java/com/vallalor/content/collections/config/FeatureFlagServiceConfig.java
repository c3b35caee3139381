/*
 * Builds the IFeatureFlagService bean from a composite source that combines an optional
 * LaunchDarkly source with one backed by the core IAppConfig. It also offers static helpers that
 * test three per-site flags. The LaunchDarkly source is created only when AppConfig reports it
 * enabled and an SDK key is present. Otherwise null is handed to the composite builder, and the
 * AppConfigSource is set either way.
 */
package com.vallalor.content.collections.config;

import com.launchdarkly.shaded.com.google.common.base.Strings;
import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeatureFlagServiceConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(FeatureFlagServiceConfig.class);
    public static final String COLLECTIONS_GA_FLAG = "CollectionsGA";
    public static final String COLLECTIONS_PERMISSIONS_FLAG = "CollectionsPermissions";
    public static final String REORDER_COLLECTIONS_FLAG = "ReorderCollections";

    @Bean
    public IFeatureFlagService featureFlagService(AppConfig collectionsConfig,
                                                  final IAppConfig tabCoreConfig) {
        LaunchDarklySource ldSource = getLaunchDarklySource(collectionsConfig);
        return new FeatureFlagService(CompositeSource.builder()
            .setLdSource(ldSource)
            .setAppConfigSource(new AppConfigSource(tabCoreConfig))
            .build());
    }

    /**
     * Returns null in two cases, LaunchDarkly disabled or the SDK key null or empty, and logs
     * which case applied before returning.
     */
    @Nullable
    private LaunchDarklySource getLaunchDarklySource(AppConfig collectionsConfig) {
        if (!collectionsConfig.isLaunchDarklyEnabled()) {
            LOGGER.info("Config Source is not using launchdarkly because it is not enabled");
            return null;
        }
        String ldSDKKey = collectionsConfig.getLaunchDarklySDKKey();
        if (Strings.isNullOrEmpty(ldSDKKey)) {
            LOGGER.info("Config Source is not using launchdarkly because there is no sdk key");
            return null;
        }
        // The three URI values are null when their properties are unset, which HashMap allows.
        // They are passed along with the key, under the same property names they were read from.
        Map<String, String> settings = new HashMap<>();
        settings.put("saas.launchdarkly.baseuri", collectionsConfig.getLaunchDarklyBaseuri());
        settings.put("saas.launchdarkly.streamuri", collectionsConfig.getLaunchDarklyStreamuri());
        settings.put("saas.launchdarkly.eventsuri", collectionsConfig.getLaunchDarklyEventsuri());
        // The pod name is logged and then given to the builder; it is an empty value when
        // launchdarkly.pod.name is unset.
        LOGGER.info("Starting Feature Flag Service: Configuring Launch Darkly Integration with pod " + collectionsConfig.getLaunchDarklyPodName());
        return LaunchDarklySource.builder()
            .withSdkKey(ldSDKKey, settings)
            .withPodName(collectionsConfig.getLaunchDarklyPodName())
            .build();
    }

    /**
     * Each of the three helpers returns false when no service is given. Otherwise it asks about
     * the flag for the given site, with false as the default. For example, a null
     * featureFlagService gives false without any lookup.
     */
    public static boolean isCollectionsPermissionsFlagOn(IFeatureFlagService featureFlagService, String siteLuid) {
        return featureFlagService != null
                && featureFlagService.isEnabledForSite(COLLECTIONS_PERMISSIONS_FLAG, siteLuid, false);
    }

    public static boolean isCollectionsGAFlagOn(IFeatureFlagService featureFlagService, String siteLuid) {
        return featureFlagService != null
                && featureFlagService.isEnabledForSite(COLLECTIONS_GA_FLAG, siteLuid, false);
    }

    public static boolean isCollectionReorderFlagOn(IFeatureFlagService featureFlagService, String siteLuid) {
        return featureFlagService != null
                && featureFlagService.isEnabledForSite(REORDER_COLLECTIONS_FLAG, siteLuid, false);
    }
}
