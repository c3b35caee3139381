/*
 * Unchecked exception whose message is always the fixed text 'unknown exception', optionally
 * wrapping a cause.
 */
package com.vallalor.dataprofiling.restservice.exceptions;

public class UnknownException extends RuntimeException {

  public UnknownException(String invalid_request) {
    super("unknown exception");
  }

  public UnknownException(String invalid_request, Exception e) {
    super("unknown exception", e);
  }
}
