package com.vallalor.loom.exceptions.frontend;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;

import javax.annotation.Nonnull;

/** The step has no fields to show; the parameter is the step's name. */
public class NoFieldsNode extends LangUserException {
  public NoFieldsNode(@Nonnull ServerStatusInfo serverStatusInfo, String nodeName) {
    super(serverStatusInfo, nodeName);
  }
}
