package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** The flow run was cancelled or interrupted before it finished. */
public class FlowInterruptedException extends LoomException {
  public FlowInterruptedException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomLangResourceBundle");
  }
}
