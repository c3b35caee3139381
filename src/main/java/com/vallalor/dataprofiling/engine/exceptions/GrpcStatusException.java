package com.vallalor.dataprofiling.engine.exceptions;

import com.google.rpc.Status;

/**
 * A gRPC peer answered with an error status.
 */
public class GrpcStatusException extends DataProfilingException {
  private final Status status;

  public GrpcStatusException(String msg, Status status) {
    super(msg);
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
