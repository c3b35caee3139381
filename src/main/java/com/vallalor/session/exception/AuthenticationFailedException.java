/*
 * Unchecked exception for failed authentication; the one-argument constructor delegates with a
 * null cause.
 */
package com.vallalor.session.exception;

public class AuthenticationFailedException extends RuntimeException {

    public AuthenticationFailedException(String message) {
        this(message, null);
    }

    public AuthenticationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
