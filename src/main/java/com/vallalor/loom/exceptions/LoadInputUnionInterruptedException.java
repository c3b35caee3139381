package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Loading the inputs of an input union was interrupted while waiting for its loader threads. The
 * node name is the parameter of the message.
 */
public class LoadInputUnionInterruptedException extends LangUserException {
  public LoadInputUnionInterruptedException(@Nonnull ServerStatusInfo serverStatusInfo, String nodeName) {
    super(serverStatusInfo, nodeName);
  }
}
