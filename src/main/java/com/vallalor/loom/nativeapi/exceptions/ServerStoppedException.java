/*
 * The only constructor takes a message and a ServerStatusInfo, so callers must always supply
 * status info.
 */
package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates the server process has stopped. */
public class ServerStoppedException extends MinervaRuntimeException {

  public ServerStoppedException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
