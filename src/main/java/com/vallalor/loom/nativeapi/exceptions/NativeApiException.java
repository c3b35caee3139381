package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates that an error was raised from the native APIs. */
public class NativeApiException extends MinervaRuntimeException {

  /**
   * Message and status info go to the base class unchanged.
   */
  public NativeApiException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
