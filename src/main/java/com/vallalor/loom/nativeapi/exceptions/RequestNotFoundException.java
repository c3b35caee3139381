package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates that the request could not be found. */
public class RequestNotFoundException extends MinervaRuntimeException {

  /**
   * Message and status info go to the base class unchanged.
   */
  public RequestNotFoundException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
