package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The output field of an incremental refresh cannot hold the values of its input field. */
public class IncrementalConfigurationTypeMismatchException extends LangUserException {
  public IncrementalConfigurationTypeMismatchException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo);
  }
}
