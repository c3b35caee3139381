package com.vallalor.messagebus.siteisolation.utils;

import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.MB_MANDATORY_SITE_CONTEXT;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.MB_PUBLISH_SINGLE_SITE_CONTEXT;

import com.vallalor.featureflag.IFeatureFlagService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** For checking site isolation feature flags */
@Component
public final class SiteIsolationFeatureFlagChecker {

  /**
   * Shared by both static checks. Each constructor call overwrites it, and until the first one
   * both flags read as disabled.
   */
  private static IFeatureFlagService s_featureFlagService;

  // Spring injects through this constructor, which assigns the static field.
  @Autowired(required = false)
  SiteIsolationFeatureFlagChecker(IFeatureFlagService featureFlagService) {
    s_featureFlagService = featureFlagService;
  }

  private SiteIsolationFeatureFlagChecker() {}

  public static boolean isMBPublishSingleSiteContextEnabled() {
    if (s_featureFlagService == null) {
      // No feature flag service was injected; treat the flag as disabled.
      return false;
    }

    return s_featureFlagService.isEnabledForServer(MB_PUBLISH_SINGLE_SITE_CONTEXT);
  }

  /**
   * This flag takes effect only together with the publish single-site flag; see
   * mandatorySiteContextAdherenceCheck.
   */
  public static boolean isMBMandatorySiteContextEnabled() {

    if (s_featureFlagService == null) {
      // No feature flag service was injected; treat the flag as disabled.
      return false;
    }

    return s_featureFlagService.isEnabledForServer(MB_MANDATORY_SITE_CONTEXT);
  }
}
