package com.vallalor.messagebus.spring;

import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Feature Flag Service Spring Configuration.
 */
@Configuration
public class FeatureFlagServiceSpringConfiguration {

    /**
     * Logger instance for the class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FeatureFlagServiceSpringConfiguration.class);

    /**
     * Creates the feature flag service.
     *
     * @param appConfig confg file.
     * @return IFeatureFlagService
     */
    @Bean
    public IFeatureFlagService featureFlagService(final IAppConfig appConfig) {
        final LaunchDarklySource ldSource = getLaunchDarklySource(appConfig);
        // ldSource is null when LaunchDarkly is disabled or has no SDK key. It is passed to the
        // builder as is, next to the app-config source.
        return new FeatureFlagService(
                CompositeSource
                        .builder()
                        .setLdSource(ldSource)
                        .setAppConfigSource(new AppConfigSource(appConfig))
                        .build());
    }

    /**
     * To check in the config file for the keys saas.launchdarkly.enabled and saas.launchdarkly.sdkkey.
     * @param appConfig confg file.
     * @return LaunchDarklySource, or null if launchdarkly is not enabled or has no sdk key
     */
    private LaunchDarklySource getLaunchDarklySource(final IAppConfig appConfig) {
        // A missing property counts as disabled.
        final boolean ldEnabled = appConfig.getProperty("saas.launchdarkly.enabled", Boolean.class).orElse(false);
        if (!ldEnabled) {
            LOGGER.info("Config Source is not using launchdarkly because it is not enabled");
            return null;
        }

        // A missing key defaults to "", so an absent key and an empty one both disable
        // LaunchDarkly. The key is only checked for presence here; the builder receives the whole
        // appConfig.
        final String sdkKey = appConfig.getProperty("saas.launchdarkly.sdkkey", String.class).orElse("");
        if (sdkKey.isEmpty()) {
            LOGGER.info("Config Source is not using launchdarkly because there is no sdk key");
            return null;
        }

        // podName stays null when the property is unset.
        final String podName = appConfig.getProperty("launchdarkly.pod.name", String.class).orElse(null);

        return LaunchDarklySource.builder()
                .withAppConfig(appConfig)
                .withPodName(podName)
                .build();
    }

}
