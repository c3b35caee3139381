package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The output field an incremental refresh is checked against is not in the output. */
public class IncrementalConfigurationOutputFieldException extends LangUserException {
  public IncrementalConfigurationOutputFieldException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo);
  }

  public IncrementalConfigurationOutputFieldException(@Nonnull ServerStatusInfo serverStatusInfo,
      String outputFieldName) {
    super(serverStatusInfo, outputFieldName);
  }
}
