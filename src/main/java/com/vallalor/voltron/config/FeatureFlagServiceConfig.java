package com.vallalor.voltron.config;

import com.google.common.base.Strings;
import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "contentexploration.featureflags")
public class FeatureFlagServiceConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(FeatureFlagServiceConfig.class);

    private boolean overrideEnabled = false;
    private Map<String, Boolean> overrides = Collections.emptyMap();

    public FeatureFlagServiceConfig() {
    }

    public void setOverrideEnabled(boolean overrideEnabled) {
        this.overrideEnabled = overrideEnabled;
    }

    public void setOverrides(Map<String, Boolean> overrides) {
        this.overrides = overrides;
    }

    /**
     * FeatureFlag accepts two different sources.
     *     1). sdkKey in ConfigSource which will be used with LaunchDarklySource
     *     2). tabCoreConfig used by AppConfigSource
     *
     * When sdk key does not exist, LaunchDarklySource will not be used.
     * AppConfigSource is also loaded by default.
     * Static overrides are added when overrides are enabled.
     */
    @Bean
    public IFeatureFlagService featureFlagService(AppConfig voltronConfig, final IAppConfig tabCoreConfig) {
        CompositeSource.Builder sourceBuilder = CompositeSource.builder()
                .setLdSource(getLaunchDarklySource(voltronConfig))
                .setAppConfigSource(new AppConfigSource(tabCoreConfig));

        if (overrideEnabled) {
            overrides.keySet().forEach(key -> sourceBuilder.setStaticValue(key, overrides.get(key)));
        }

        return new FeatureFlagService(sourceBuilder.build());
    }

    @Nullable
    private LaunchDarklySource getLaunchDarklySource(AppConfig voltronConfig) {
        // LD source is used only when enabled and an sdk key is set
        if (!voltronConfig.isLaunchDarklyEnabled()) {
            LOGGER.info("Config Source is not using launchdarkly because it is not enabled");
            return null;
        }

        final String ldSDKKey = voltronConfig.getLaunchDarklySDKKey();
        if (Strings.isNullOrEmpty(ldSDKKey)) {
            LOGGER.info("Config Source is not using launchdarkly because there is no sdk key");
            return null;
        }

        return LaunchDarklySource.builder()
                .withSdkKey(ldSDKKey)
                .withPodName(voltronConfig.getLaunchDarklyPodName())
                .build();
    }
}
