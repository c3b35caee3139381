/*
 * Holds the settings shared by both ways of running a native service, starting a new one or
 * attaching to a running one: how its database is reached, the executable path, a cap on query
 * threads and free-form extra parameters. The constructor sets a default thread cap, which
 * setMaxThreadPool can later replace.
 */
package com.vallalor.loom.nativeapi.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for parameters which are common to native processes (Minerva and Hyper)
 */
public abstract class NativeServiceInstanceParams {
  public DbStartupOptions dbStartupOptions;
  public DbInstanceParams dbInstanceParams;
  public final String protocolServerExePath;
  /**
   * The maximum number of threads available to Hyper for query execution.
   */
  public int maxThreadPool;
  public Map<String, String> additionalParameters;

  NativeServiceInstanceParams(final DbStartupOptions dbStartupOptions,
                              final DbInstanceParams dbInstanceParams,
                              final String protocolServerExePath) {
    this.dbStartupOptions = dbStartupOptions;
    this.dbInstanceParams = dbInstanceParams;
    this.protocolServerExePath = protocolServerExePath;

    // The default is twice the processor count, but never below 16: 4 processors give max(8, 16) =
    // 16, and 12 processors give max(24, 16) = 24.
    final int calculatedMaxThreadPool = 2 * Runtime.getRuntime().availableProcessors();
    this.maxThreadPool = Math.max(calculatedMaxThreadPool, 16);
    // Starts as an empty mutable map, so callers can add entries without a null check.
    this.additionalParameters = new HashMap<>();
  }

  public int getMaxThreadPool() {
    return maxThreadPool;
  }

  public void setMaxThreadPool(final int size) {
    this.maxThreadPool = size;
  }

  /**
   * Reads through dbInstanceParams, which must be non-null; the short
   * UseExistingNativeServiceParams constructor passes null.
   */
  public String getHyperDatabaseDir() {
    return dbInstanceParams.hyperDatabaseDir;
  }
}
