package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A node is referred to (to run to, or as changed) that is not among the compiled nodes. */
public class InvalidNodeReferenceException extends LoomException {
  public InvalidNodeReferenceException(@Nonnull ServerStatusInfo serverStatusInfo,
      String nodeId) {
    super(serverStatusInfo, "loomLangResourceBundle", nodeId);
  }
}
