package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/**
 * An output of a flow could not be written while the flow ran. The error message (the engine's)
 * tells why.
 */
public class OutputNodeFailureException extends LoomException {
  public OutputNodeFailureException(@Nonnull ServerStatusInfo serverStatusInfo, String errorMessage) {
    super(serverStatusInfo, "loomLangResourceBundle", errorMessage);
  }
}
