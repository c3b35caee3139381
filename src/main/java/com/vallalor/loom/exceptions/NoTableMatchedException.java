package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * No table of the connection matches the table pattern of an input union. The message telling the
 * pattern is the parameter of the message.
 */
public class NoTableMatchedException extends LangUserException {
  public NoTableMatchedException(@Nonnull ServerStatusInfo serverStatusInfo, String message) {
    super(serverStatusInfo, message);
  }
}
