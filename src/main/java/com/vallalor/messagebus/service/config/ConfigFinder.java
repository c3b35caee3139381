package com.vallalor.messagebus.service.config;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.spring.SpringAppConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ConfigFinder is responsible for fetching configuration data from the configuration file.
 */
@Component
public class ConfigFinder {
  /**
   * Typed as the interface, but the constructor takes SpringAppConfig, so Spring injects that
   * concrete bean.
   */
  private IAppConfig m_appConfig;

  /*
  Constructors
   */

  /**
   * Constructs an instance of this class.
   *
   * @param appConfig App configuration with spring injection
   */
  @Autowired
  public ConfigFinder(SpringAppConfig appConfig) {
    m_appConfig = appConfig;
  }

  /*
  Public methods
   */

  /**
   * The default number of subscription listeners to spin up for each unique messagebus subscription.
   *
   * @return Number of subscription listeners
   */
  public int getDefaultListenerCount() {
    String configKey = ConfigHelper.getDefaultListenerCountKey();
    // A configured value is returned unchanged. The default of 1 applies only when the key is
    // absent.
    return m_appConfig.getProperty(configKey, Integer.class)
        .orElse(ConfigHelper.getDefaultListenerCount());
  }

  /**
   * The maximum number of subscription listeners for each unique messagebus subscription.
   *
   * @return Maximum number of subscription listeners
   */
  public int getMaxListenerCount() {
    String configKey = ConfigHelper.getMaxListenerCountKey();
    // Falls back to 5 when the key is absent. Nothing here checks that the default count stays at
    // or below this maximum.
    return m_appConfig.getProperty(configKey, Integer.class)
        .orElse(ConfigHelper.getDefaultMaxListenerCount());
  }

  /**
   * Returns the configured auth token key used by the monitoring request.
   *
   * @return Auth token key from the configuration, or an empty string if not set
   */
  public String getSyntheticRequestAuthTokenConfigKey() {
    String configKey = ConfigHelper.getSyntheticRequestAuthTokenConfigKey();
    // Returns the value stored under messagebus.synthetics.requestAuthTokenKey, not the token
    // itself. Returns "" when unset.
    return m_appConfig.getProperty(configKey, String.class).orElse("");
  }

  /**
   * Returns the token that the monitoring request uses.
   *
   * @return Auth token to use for the monitoring requests, or an empty string if not set
   */
  public String getSyntheticRequestAuthTokenConfigValue() {
    String configKey = ConfigHelper.getSyntheticRequestAuthTokenConfigValue();
    // Returns "" when unset and never null. SyntheticRequestService relies on that when it calls
    // equals on the result.
    return m_appConfig.getProperty(configKey, String.class).orElse("");
  }

}
