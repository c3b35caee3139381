/*
 * Unchecked exception for a rejected session; the one-argument constructor passes a null cause,
 * and the serial version UID is fixed.
 */
package com.vallalor.session.exception;

public class InvalidSessionException extends RuntimeException {

    private static final long serialVersionUID = 1579990189078868131L;

    public InvalidSessionException(String message) {
        this(message, null);
    }

    public InvalidSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
