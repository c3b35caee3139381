package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when an analyzer fails with a runtime error; it keeps the source and status of that error.
 */
public class UnexpectedAnalyzerResults extends LoomUserException {

  public UnexpectedAnalyzerResults(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomRestResourceBundle");
  }
}
