package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates that the session id and the model being operated on are mismatched. */
public class SessionIdMismatchException extends MinervaRuntimeException {

  /**
   * Message and status info go to the base class unchanged.
   */
  public SessionIdMismatchException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
