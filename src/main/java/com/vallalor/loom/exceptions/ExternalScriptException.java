package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A script step (R, Python or a plug-in) failed while the flow ran; the script's failure is the
 * cause.
 */
public class ExternalScriptException extends LoomException {
  public ExternalScriptException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
    super(serverStatusInfo, "loomLangResourceBundle", cause);
  }
}
