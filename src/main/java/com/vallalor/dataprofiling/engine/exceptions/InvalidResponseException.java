/*
 * Data profiling error for an invalid response, keeping the underlying cause.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class InvalidResponseException extends DataProfilingException {

  public InvalidResponseException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
