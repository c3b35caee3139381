package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The input field an incremental refresh is controlled by is not in the input. */
public class IncrementalConfigurationInputFieldException extends LangUserException {
  public IncrementalConfigurationInputFieldException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo);
  }
}
