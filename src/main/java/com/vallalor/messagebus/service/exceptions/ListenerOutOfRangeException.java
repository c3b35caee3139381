package com.vallalor.messagebus.service.exceptions;

/**
 * Exception signalling that a listener count is out of the allowed range.
 */
public class ListenerOutOfRangeException extends RuntimeException {

  /**
   * Constructs an instance of this class.
   *
   * @param message Error message.
   */
  public ListenerOutOfRangeException(String message) {
    // Unchecked, so code that raises it need not declare it.
    super(message);
  }

}
