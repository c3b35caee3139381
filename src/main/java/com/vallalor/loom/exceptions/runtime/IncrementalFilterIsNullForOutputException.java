package com.vallalor.loom.exceptions.runtime;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/**
 * The output holds no value yet for the field an incremental refresh filters on; the parameters
 * are the output and input steps' names.
 */
public class IncrementalFilterIsNullForOutputException extends LoomException {
  public IncrementalFilterIsNullForOutputException(@Nonnull ServerStatusInfo serverStatusInfo, String outputNodeName,
      String inputNodeName) {
    super(serverStatusInfo, "loomLangResourceBundle", outputNodeName, inputNodeName);
  }
}
