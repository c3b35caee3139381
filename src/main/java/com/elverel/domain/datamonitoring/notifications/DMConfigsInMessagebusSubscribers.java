package com.elverel.domain.datamonitoring.notifications;

import com.vallalor.core.config.IAppConfig;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.featureservice.IOnlineFeatureService;

import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * This class provides all the code required to determine if the optional data monitoring messagebus
 * subscribers should be created.
 *
 * The inner class ConfigItem is used to define any config item that is used in the decision.
 */
@Component
public class DMConfigsInMessagebusSubscribers {

  /**
   * Pairs a config key with the value used when the key is not set. Every item below defaults to
   * false.
   */
  @SuppressWarnings("visibilitymodifier")
  static class ConfigItem<T> {
    private final String m_key;
    private final T m_defaultValue;

    public ConfigItem(String key, T defaultValue) {
      m_key = key;
      m_defaultValue = defaultValue;
    }

    public String getKey() {
      return m_key;
    }

    public T getDefault() {
      return m_defaultValue;
    }
  }

  /**
   * Read from TSM config. When false, isDataMonitoringEnabled skips the feature service and uses
   * the on-prem default.
   */
  static final ConfigItem<Boolean> LD_ENABLED =
      new ConfigItem<>("saas.launchdarkly.enabled", false);
  static final ConfigItem<Boolean> REC_ENABLED =
      new ConfigItem<>("recommendations.enabled", false);
  static final ConfigItem<Boolean> DM_FEATURE_FLAG =
      new ConfigItem<>("DataMonitoringEnabled", false);
  static final ConfigItem<Boolean> DM_ENABLED_TSM =
      new ConfigItem<>("recommendations.data_change_discoveries.enabled", false);
  static final ConfigItem<Boolean> DM_ENABLED_LD =
      new ConfigItem<>("recommendations.data_monitoring.enabled", false);

  private final IAppConfig m_app;
  private final IOnlineFeatureService m_onlineFeatureService;

  public DMConfigsInMessagebusSubscribers(
      IAppConfig app, IOnlineFeatureService onlineFeatureService
  ) {
    m_app = app;
    m_onlineFeatureService = onlineFeatureService;
  }

  /**
   * Checks the TSM-level configs and the data monitoring feature flag. Launch Darkly is not
   * consulted here.
   *
   * @return true if all checks pass, false if one of them fails.
   */
  public Boolean isDataMonitoringEnabledFromTSM() {
    // The && chain short-circuits. The feature flag and the second TSM key are read only when
    // recommendations are enabled, and the first false ends the check.
    return queryTSMConfigBoolean(REC_ENABLED)
        && queryFeatureFlag(DM_FEATURE_FLAG)
        && queryTSMConfigBoolean(DM_ENABLED_TSM);
  }

  /**
   * Checks the TSM-level configs and, if Launch Darkly is enabled, the data monitoring key for the
   * given user and site.
   *
   * @param userLuid the user LUID, may be null
   * @param siteLuid the site LUID, may be null
   * @return true if all checks pass, false if one of them fails.
   */
  public Boolean isDataMonitoringEnabled(String userLuid, String siteLuid) {
    // The feature service is queried only when the TSM checks pass.
    return isDataMonitoringEnabledFromTSM()
        // Make sure these stay on, their default is true, unlike the default being false for
        // isDataMonitoringEnabledFromTSM.
        && queryLaunchDarklyBoolean(DM_ENABLED_LD, true, userLuid, siteLuid);
  }

  Boolean queryFeatureFlag(ConfigItem<Boolean> config) {
    return FeatureFlags.getFeatureFlag(m_app, config.getKey(), config.getDefault());
  }

  Boolean queryTSMConfigBoolean(ConfigItem<Boolean> config) {
    // An absent key falls back to the item's default, so an unset key reads as false for every
    // item here.
    Optional<Boolean> value = m_app.getProperty(config.getKey(), Boolean.class);
    return value.isPresent() ? value.get() : config.getDefault();
  }

  /**
   * With LD_ENABLED off, this returns defaultForOnPrem and never calls the feature service. With
   * it on, the fallback is the item's default (false for DM_ENABLED_LD), not defaultForOnPrem.
   */
  Boolean queryLaunchDarklyBoolean(ConfigItem<Boolean> config, Boolean defaultForOnPrem, String userLuid, String siteLuid) {
    // Null LUIDs become empty strings before being passed to the feature service.
    String safeUserLuid = (null == userLuid) ? "" : userLuid;
    String safeSiteLuid = (null == siteLuid) ? "" : siteLuid;
    return queryTSMConfigBoolean(LD_ENABLED)
        ? m_onlineFeatureService.getTreatmentBooleanWithDefault(
            config.getKey(), safeUserLuid, safeSiteLuid, config.getDefault())
        : defaultForOnPrem;
  }
}
