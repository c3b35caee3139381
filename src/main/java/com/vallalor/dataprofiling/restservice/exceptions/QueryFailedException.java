/*
 * Unchecked exception whose message is the string given to its constructor.
 */
package com.vallalor.dataprofiling.restservice.exceptions;

public class QueryFailedException extends RuntimeException {
  public QueryFailedException(String invalid_request) {
    super(invalid_request);
  }
}
