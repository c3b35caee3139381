package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Only some of the outputs that are refreshed together are run; they must all run. */
public class IncrementalBundlePartialRunException extends LangUserException {
  public IncrementalBundlePartialRunException(@Nonnull ServerStatusInfo serverStatusInfo,
      String outputNodeNames) {
    super(serverStatusInfo, outputNodeNames);
  }
}
