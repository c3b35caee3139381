package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A step to run has no fields left in its output, so there is nothing to query.
 */
public class NoFieldsInOutput extends LoomException {
  public NoFieldsInOutput(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomLangResourceBundle");
  }
}
