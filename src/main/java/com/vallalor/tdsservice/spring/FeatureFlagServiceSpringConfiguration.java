/*
 * Builds the feature flag service from a composite source that combines the app config with an
 * optional LaunchDarkly source. The LaunchDarkly part is null unless it is both enabled and has an
 * SDK key.
 */
package com.vallalor.tdsservice.spring;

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
 * Configures the feature flag service IFeatureFlagService, backed by LaunchDarkly when enabled and
 * by the app config.
 */
@Configuration
public class FeatureFlagServiceSpringConfiguration {

  private static final Logger LOGGER =
      LoggerFactory.getLogger(FeatureFlagServiceSpringConfiguration.class);

  @Bean
  public IFeatureFlagService featureFlagService(IAppConfig appConfig) {
    // May be null. It is passed to the builder unchanged, leaving the app config as the only real
    // source.
    LaunchDarklySource ldSource = getLaunchDarklySource(appConfig);
    return new FeatureFlagService(
        CompositeSource.builder()
            .setLdSource(ldSource)
            .setAppConfigSource(new AppConfigSource(appConfig))
            .build()
    );
  }

  private LaunchDarklySource getLaunchDarklySource(IAppConfig appConfig) {
    // A missing flag reads as false, so LaunchDarkly stays off unless it is turned on explicitly.
    if (!appConfig.getProperty("saas.launchdarkly.enabled", Boolean.class).orElse(false)
    ) {
      LOGGER.info("Config Source is not using launchdarkly because it is not enabled.");
      return null;
    }
    final String sdkKey =
        appConfig
            .getProperty("saas.launchdarkly.sdkkey", String.class)
            .orElse("");
    // A missing key defaults to "" and so also ends here; a key made only of spaces would pass
    // this check.
    if (sdkKey.isEmpty()) {
      LOGGER.info("Config Source is not using launchdarkly because there is no SDK key.");
      return null;
    }
    // The pod name is optional and is passed as null when it is not set.
    final String podName =
        appConfig
            .getProperty("launchdarkly.pod.name", String.class)
            .orElse(null);
    // The builder gets the whole app config; the SDK key read above is only used for the check.
    return LaunchDarklySource.builder().withAppConfig(appConfig).withPodName(podName).build();
  }
}
