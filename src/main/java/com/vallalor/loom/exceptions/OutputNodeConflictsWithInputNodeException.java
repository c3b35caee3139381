package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;

import javax.annotation.Nonnull;

/** An output step writes to the location an input step of the flow reads. */
public class OutputNodeConflictsWithInputNodeException extends LangUserException {
  public OutputNodeConflictsWithInputNodeException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
    super(serverStatusInfo, params);
  }
}
