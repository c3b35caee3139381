package com.elverel.maestro.logicalQuery.builder.exception;

/** A logical query could not be built from the compiled flow. */
public class LogicalQueryBuilderException extends RuntimeException {

  public LogicalQueryBuilderException(String message) {
    super(message);
  }

  public LogicalQueryBuilderException(String message, Throwable cause) {
    super(message, cause);
  }
}
