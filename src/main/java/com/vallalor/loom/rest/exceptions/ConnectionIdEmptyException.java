package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when a connection request names an empty connection id.
 */
public class ConnectionIdEmptyException extends LoomUserException {

  public ConnectionIdEmptyException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomRestResourceBundle");
  }
}
