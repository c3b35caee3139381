/*
 * Data profiling error that carries only a message describing a failed job.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class JobFailedException extends DataProfilingException {
  public JobFailedException(String msg) {
    super(msg);
  }
}
