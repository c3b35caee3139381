/*
 * Marks unimplemented behavior; the message form adds the detail, so "x" gives "Not implemented
 * yet: x".
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class NotImplementedException extends DataProfilingException {

  public NotImplementedException() {
    super("Not implemented yet");
  }

  public NotImplementedException(String message) {
    super(String.format("Not implemented yet: %s", message));
  }
}
