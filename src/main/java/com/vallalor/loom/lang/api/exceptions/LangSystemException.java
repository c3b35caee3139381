package com.vallalor.loom.lang.api.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauRuntimeException;

import javax.annotation.Nonnull;

/** A failure of the system while compiling or running a flow, not of what the user wrote. */
public class LangSystemException extends TableauRuntimeException {

  public LangSystemException(@Nonnull ServerStatusInfo serverStatusInfo, String message) {
    super(message, serverStatusInfo);
  }

  public LangSystemException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      String message) {
    super(message, serverStatusInfo, cause);
  }
}
