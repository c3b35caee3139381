/*
 * Wraps the given exception as the cause of an unchecked data profiling error.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class InvocationException extends DataProfilingException {

  public InvocationException(Exception ex) {
    super(ex);
  }
}
