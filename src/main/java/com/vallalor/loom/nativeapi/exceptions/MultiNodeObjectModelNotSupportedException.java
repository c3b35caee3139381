package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates that a multi-node object model is not supported. */
public class MultiNodeObjectModelNotSupportedException extends MinervaRuntimeException {

  /**
   * Message and status info go to the base class unchanged.
   */
  public MultiNodeObjectModelNotSupportedException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
