package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when a table search names an empty database id.
 */
public class DatabaseIdEmptyException extends LoomUserException {

  public DatabaseIdEmptyException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomRestResourceBundle");
  }
}
