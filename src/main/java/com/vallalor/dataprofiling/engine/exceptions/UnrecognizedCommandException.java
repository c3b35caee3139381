/*
 * Unchecked error with a fixed message for a command that is not recognized.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class UnrecognizedCommandException extends RuntimeException {

  public UnrecognizedCommandException() {
    super("unrecognized command");
  }
}
