package com.vallalor.loom.lang.api.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * An error in what the user wrote that the compile cannot get past: the node it is found at (and
 * the nodes after it) cannot be compiled at all.
 */
public class LangFatalUserException extends LangUserException {
  public LangFatalUserException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo, params);
  }
}
