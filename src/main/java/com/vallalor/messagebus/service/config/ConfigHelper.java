package com.vallalor.messagebus.service.config;

/**
 * A helper class used to get configuration properties.
 */
public class ConfigHelper {

  /**
   * Configuration keys that are used to work with configuration data.
   */
  private static final String DEFAULT_LISTENER_COUNT_KEY = "messagebus.subscriber.defaultListenerCount";
  /**
   * Used only when messagebus.subscriber.defaultListenerCount is missing from configuration.
   */
  private static final int DEFAULT_SUBSCRIPTION_LISTENER_COUNT = 1;

  private static final String MAX_LISTENER_COUNT_KEY = "messagebus.subscriber.maxListenerCount";
  /**
   * Used only when messagebus.subscriber.maxListenerCount is missing from configuration.
   */
  private static final int DEFAULT_MAX_SUBSCRIPTION_LISTENER_COUNT = 5;

  /**
   * These key names must match the configuration entries exactly. A mismatch does not fail; the
   * getters in ConfigFinder silently return "" instead.
   */
  private static final String SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_KEY = "messagebus.synthetics.requestAuthTokenKey";
  private static final String SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_VALUE = "messagebus.synthetics.requestAuthTokenValue";

  /*
  Public methods
  */

  /**
   * @return DEFAULT_LISTENER_COUNT_KEY value
   */
  public static String getDefaultListenerCountKey() {
    return DEFAULT_LISTENER_COUNT_KEY;
  }

  /**
   * @return Default count of listeners.
   */
  public static int getDefaultListenerCount() {
    return DEFAULT_SUBSCRIPTION_LISTENER_COUNT;
  }

  /**
   * @return MAX_LISTENER_COUNT_KEY value
   */
  public static String getMaxListenerCountKey() {
    return MAX_LISTENER_COUNT_KEY;
  }

  /**
   * @return Default maximum count of listeners.
   */
  public static int getDefaultMaxListenerCount() {
    return DEFAULT_MAX_SUBSCRIPTION_LISTENER_COUNT;
  }

  /**
   * @return SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_KEY value
   */
  public static String getSyntheticRequestAuthTokenConfigKey() {
    return SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_KEY;
  }

  /**
   * @return SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_VALUE value
   */
  public static String getSyntheticRequestAuthTokenConfigValue() {
    return SYNTHETIC_REQUEST_AUTH_TOKEN_CONFIG_VALUE;
  }

}
