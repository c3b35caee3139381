package com.vallalor.messagebus.service.exceptions;

/**
 * Thrown when there is a failure that prevents processing of requests for this unsubscribe or subscribe operation.
 *
 */
public class SubscriptionFailedException extends RuntimeException {

  /**
   * Constructs an instance of this class.
   *
   * @param message   error message
   * @param cause     error cause
   */
  public SubscriptionFailedException(final String message, final Throwable cause) {
    // Unchecked. Both the message and the underlying cause are kept for callers and logs.
    super(message, cause);
  }
}
