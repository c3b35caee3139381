package com.vallalor.loom.exceptions.runtime;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/**
 * The latest value an incremental refresh filters its input on could not be read from the output;
 * the parameters are the output and input steps' names.
 */
public class IncrementalFilterForOutputException extends LoomException {
  public IncrementalFilterForOutputException(@Nonnull ServerStatusInfo serverStatusInfo, String outputNodeName,
      String inputNodeName) {
    super(serverStatusInfo, "loomLangResourceBundle", outputNodeName, inputNodeName);
  }

  public IncrementalFilterForOutputException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      String outputNodeName, String inputNodeName) {
    super(serverStatusInfo, "loomLangResourceBundle", cause, outputNodeName, inputNodeName);
  }
}
