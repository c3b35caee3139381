/*
 * GrpcNativeMethodUtils.throwableIsRetriable retries this exact class but not its subclasses,
 * because it compares classes directly.
 */
package com.vallalor.loom.nativeapi.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** Indicates that session was not found. */
public class SessionNotFoundException extends MinervaRuntimeException {

  public SessionNotFoundException(String errorMessage, ServerStatusInfo errorInfo) {
    super(errorMessage, errorInfo);
  }
}
