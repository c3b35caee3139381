package com.vallalor.loom.rest.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Exception used when a metadata search names no search type.
 */
public class EmptySearchTypeException extends LoomUserException {

  public EmptySearchTypeException(@Nonnull ServerStatusInfo serverStatusInfo) {
    super(serverStatusInfo, "loomRestResourceBundle");
  }
}
