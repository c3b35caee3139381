/*
 * Base exception for the package's native API errors. It pairs a message and an optional cause
 * with a ServerStatusInfo, and each constructor passes its arguments unchanged to the parent
 * class.
 */
package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauRuntimeException;

public class MinervaRuntimeException extends TableauRuntimeException {
  public MinervaRuntimeException(String message, ServerStatusInfo errorInfo) {
    super(message, errorInfo);
  }

  public MinervaRuntimeException(String message, ServerStatusInfo errorInfo, Throwable cause) {
    super(message, errorInfo, cause);
  }

  public MinervaRuntimeException(ServerStatusInfo errorInfo, Throwable cause) {
    super(errorInfo, cause);
  }
}
