package com.vallalor.zeus.old.common.validation;

/**
 * Thrown by {@link ValidationState#throwIfInvalid()} with the collected validation messages.
 * Unchecked, since constructors validate without a throws clause.
 */
public class InvalidObjectException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public InvalidObjectException(final String message) {
      super(message);
   }
}
