package com.vallalor.extract.engine.encrypt;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Utility class which checks all relevant feature flags and configs to determine whether a
 * particular feature is enabled.
 */
@Component
public class EncryptAtRestChecker {

  static final String EAR_EXTRACTSERVICE = "EaR_ExtractService";
  static final String ONLINE_ENABLED = "saas.enabled";

  private final IFeatureFlagService featureFlagService;
  private final IAppConfig appConfig;

  @Autowired
  public EncryptAtRestChecker(IFeatureFlagService featureFlagService, IAppConfig appConfig) {
    this.featureFlagService = featureFlagService;
    this.appConfig = appConfig;
  }

  /** Encrypt at Rest is enabled when not running online and its feature flag is on. */
  public boolean isEncryptAtRestEnabled() {
    // Evaluated on every call, so config or flag changes apply without restarting. When the online
    // config is true, the feature flag is not queried.
    return !appConfig.getBool(ONLINE_ENABLED)
        && featureFlagService.isEnabled(EAR_EXTRACTSERVICE, null);
  }
}
