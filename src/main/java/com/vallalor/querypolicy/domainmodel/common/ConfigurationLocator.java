package com.vallalor.querypolicy.domainmodel.common;

/**
 * Static holder for the LimitGuardValues, so that domain models can read them without having them passed in.
 * The values can be set once, either through the constructor or {@link #setLimitGuardValues(LimitGuardValues)},
 * and cleared again with {@link #clearLimitGuardValues()}.
 */
public class ConfigurationLocator {
  private static LimitGuardValues limitGuardValues;

  /**
   * The constructor replaces any value already held, without the check that setLimitGuardValues
   * makes.
   */
  public ConfigurationLocator (LimitGuardValues limitGuardValues){
    ConfigurationLocator.limitGuardValues = limitGuardValues;
  }

  public static void setLimitGuardValues(LimitGuardValues limitGuardValues){
    // Passing null here leaves the slot empty, so a later call can still set a value.
    if (ConfigurationLocator.limitGuardValues != null) {
      throw new IllegalStateException(
              "The LimitGuardValues has already existed in ConfigurationLocator");
    }
    ConfigurationLocator.limitGuardValues = limitGuardValues;
  }

  public static LimitGuardValues getLimitGuardValues(){
    return limitGuardValues;
  }

  public static void clearLimitGuardValues(){
    limitGuardValues = null;
  }
}
