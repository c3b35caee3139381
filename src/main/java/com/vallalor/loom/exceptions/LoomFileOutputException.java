package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** The output file could not be written: it exists and may not be replaced, or another process holds it. */
public class LoomFileOutputException extends LoomException {
  public LoomFileOutputException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
    super(serverStatusInfo, "loomLangResourceBundle", cause);
  }
}
