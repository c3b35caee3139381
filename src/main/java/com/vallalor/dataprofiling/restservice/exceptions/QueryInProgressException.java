/*
 * Unchecked exception holding the caller's message; RestExceptionHandler answers it with status
 * 204.
 */
package com.vallalor.dataprofiling.restservice.exceptions;

public class QueryInProgressException extends RuntimeException {
  public QueryInProgressException(String invalid_request) {
    super(invalid_request);
  }
}
