/*
 * Unchecked exception that carries a message and the throwable that caused it.
 */
package com.vallalor.messagebus.service.exceptions;

public class MessageParseException extends RuntimeException {

  public MessageParseException(String message, Throwable cause) {
    super(message, cause);
  }

}
