package com.vallalor.loom.lang.api.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A failure of the system while compiling or running a flow, not of what the user wrote. The
 * message (or, when none is given, the cause's message) is the parameter of the message.
 */
public class LangSystemException extends LoomUserException {

  public LangSystemException(@Nonnull ServerStatusInfo serverStatusInfo, String message) {
    super(serverStatusInfo, "loomLangResourceBundle", message);
  }

  public LangSystemException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
    super(serverStatusInfo, "loomLangResourceBundle", cause);
  }

  public LangSystemException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      String message) {
    super(serverStatusInfo, "loomLangResourceBundle", cause, message);
  }
}
