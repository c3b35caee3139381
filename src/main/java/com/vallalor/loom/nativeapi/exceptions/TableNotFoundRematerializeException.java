package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates a materialized table was not found to rematerialize. */
public class TableNotFoundRematerializeException extends MinervaRuntimeException {

  /**
   * Message and status info go to the base class unchanged.
   */
  public TableNotFoundRematerializeException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
