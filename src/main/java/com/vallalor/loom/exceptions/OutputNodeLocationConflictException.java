package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;

import javax.annotation.Nonnull;

/** Two output steps of the flow write to the same location. */
public class OutputNodeLocationConflictException extends LangUserException {
  public OutputNodeLocationConflictException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo, params);
  }
}
