/*
 * Unchecked exception whose message is always the fixed text 'unrecognized command'; the second
 * constructor also keeps the given cause.
 */
package com.vallalor.dataprofiling.restservice.exceptions;

public class UnrecognizedRequestException extends RuntimeException {

  public UnrecognizedRequestException(String invalid_request) {
    super("unrecognized command");
  }

  public UnrecognizedRequestException(String invalid_request, Exception e) {
    super("unrecognized command", e);
  }
}
