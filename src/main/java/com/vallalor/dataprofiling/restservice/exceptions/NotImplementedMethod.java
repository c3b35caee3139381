/*
 * Unchecked exception that carries only the message passed to its constructor.
 */
package com.vallalor.dataprofiling.restservice.exceptions;

public class NotImplementedMethod extends RuntimeException {
  public NotImplementedMethod(String invalid_request) {
    super(invalid_request);
  }
}
