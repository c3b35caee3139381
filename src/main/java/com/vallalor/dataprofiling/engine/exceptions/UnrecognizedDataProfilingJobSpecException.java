/*
 * Unchecked error for a job spec of an unsupported type; it keeps the spec and appends its string
 * form to the message, so a null spec reads "... null".
 */
package com.vallalor.dataprofiling.engine.exceptions;

import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;

public class UnrecognizedDataProfilingJobSpecException extends RuntimeException {

  private final DataProfilingJobSpec jobSpec;

  public UnrecognizedDataProfilingJobSpecException(DataProfilingJobSpec jobSpec) {
    super("UnrecognizedDataProfilingJobSpecException " + jobSpec);
    this.jobSpec = jobSpec;
  }
}
