package com.vallalor.loom.utils;

/**
 * The method returns a boxed Boolean, so unboxing a null result throws.
 */
public interface SiteSettingsService {

  /**
   * Whether the Einstein in Flow site setting is enabled.
   */
  Boolean isEinsteinInFlowEnabled();

}
