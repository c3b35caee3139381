package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The output an incremental refresh is checked against is not in the flow, or not after the input.
 */
public class IncrementalConfigurationOutputException extends LangUserException {
  public IncrementalConfigurationOutputException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo);
  }
}
