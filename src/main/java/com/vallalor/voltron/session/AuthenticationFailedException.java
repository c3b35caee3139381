/*
 * Unchecked exception raised when no session can be established; GeneralExceptionHandler turns it
 * into a 401 response.
 */
package com.vallalor.voltron.session;

public class AuthenticationFailedException extends RuntimeException {
    public AuthenticationFailedException(String message) {
        this(message, null);
    }

    public AuthenticationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
