package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Outputs that are refreshed together are run some incrementally and some in full; they must run
 * the same way.
 */
public class IncrementalBundleMixRefreshTypeException extends LangUserException {
  public IncrementalBundleMixRefreshTypeException(@Nonnull ServerStatusInfo serverStatusInfo,
      String outputNodeNames) {
    super(serverStatusInfo, outputNodeNames);
  }
}
