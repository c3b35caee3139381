package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Enum for configuring how Protocol/Query Server instances connect to the underlying database server.
 */
public enum DbStartupOptions {
  START_NEW_DB_INSTANCE, // start up a db service instance and attach the process service to it
  USE_EXISTING_DB_INSTANCE, // do not start a db service, but attach to a remote instance by specifying its URL
  /**
   * StartNativeServiceInstanceParams rejects this value, so it only fits
   * UseExistingNativeServiceParams.
   */
  USE_SERVICE_DB_CONFIGURATION // neither start a db service nor attach a process service to it
}
