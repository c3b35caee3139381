package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Enum for configuring how Protocol/Query Server instances are started up.
 */
public enum NativeServiceStartupOptions {

  /**
   * Each value must be paired with its matching params subclass, as checked by
   * NativeStartupParams.
   */
  START_NEW_INSTANCE, // start fresh Protocol/Query Server instances
  USE_EXISTING_INSTANCE // use existing, running Protocol/Query Server instances
}
