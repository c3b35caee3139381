/*
 * Unchecked job-not-found error extending RuntimeException directly, outside the
 * DataProfilingException hierarchy.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class JobNotFoundException extends RuntimeException {

  public JobNotFoundException(String message) {
    super(message);
  }
}
