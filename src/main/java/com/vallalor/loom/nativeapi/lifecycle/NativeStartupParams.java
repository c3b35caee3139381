package com.vallalor.loom.nativeapi.lifecycle;

import com.google.common.base.Preconditions;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

/**
 * Parameters describing the configuration of a Protocol/Query Server so that an instance of the server may be
 * instantiated.
 */
public class NativeStartupParams {
  /**
   * Determine whether new instances of the Protocol/Query Server should be started up or existing ones used.
   */
  public final NativeServiceStartupOptions nativeServiceStartupOptions;
  /**
   * A wrapper for parameters which are common to all details of how to start up a Protocol/Query Server instance.
   */
  public final NativeServiceInstanceParams startupParams;
  /**
   * Whether multi-session validation is enabled.
   */
  public boolean isMultiSessionValidationEnabled;
  /**
   * Whether the client should try other processes if a particular session is not found.
   */
  public boolean retryWhenSessionNotFound = false;
  /**
   * This stays null unless setSecurityHelper is called after construction.
   */
  public SecurityHelper securityHelper = null;

  public NativeStartupParams(final NativeServiceStartupOptions nativeServiceStartupOptions,
                             final NativeServiceInstanceParams startupParams,
                             final boolean isMultiSessionValidationEnabled) {
    // The option and the params subclass must agree. START_NEW_INSTANCE needs
    // StartNativeServiceInstanceParams, and USE_EXISTING_INSTANCE needs
    // UseExistingNativeServiceParams. A null option, a null params object or a mismatch throws
    // IllegalStateException.
    Preconditions.checkState(
        (nativeServiceStartupOptions == NativeServiceStartupOptions.START_NEW_INSTANCE
            && startupParams instanceof StartNativeServiceInstanceParams)
            || (nativeServiceStartupOptions == NativeServiceStartupOptions.USE_EXISTING_INSTANCE
            && startupParams instanceof UseExistingNativeServiceParams));

    this.nativeServiceStartupOptions = nativeServiceStartupOptions;
    this.startupParams = startupParams;
    this.isMultiSessionValidationEnabled = isMultiSessionValidationEnabled;
  }

  /**
   * This reads through to startupParams, so a later setMaxThreadPool call on it shows here.
   */
  public int getMaxThreadPool() {
    return startupParams.getMaxThreadPool();
  }

  public void setRetryWhenSessionNotFound(final boolean retryWhenSessionNotFound) {
    this.retryWhenSessionNotFound = retryWhenSessionNotFound;
  }

  public void setSecurityHelper(final SecurityHelper securityHelper) {
    this.securityHelper = securityHelper;
  }
}
