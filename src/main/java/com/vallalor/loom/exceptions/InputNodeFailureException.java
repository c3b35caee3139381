package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * An input of a flow could not be read while the flow ran. The error message (or the cause) tells
 * why.
 */
public class InputNodeFailureException extends LoomException {
  public InputNodeFailureException(@Nonnull ServerStatusInfo serverStatusInfo, String errorMessage) {
    super(serverStatusInfo, "loomLangResourceBundle", errorMessage);
  }

  public InputNodeFailureException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
    super(serverStatusInfo, "loomLangResourceBundle", cause);
  }
}
