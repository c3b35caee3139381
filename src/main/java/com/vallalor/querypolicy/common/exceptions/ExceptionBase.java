/*
 * Abstract unchecked exception base whose constructors take a message and, optionally, an inner
 * exception stored as the cause.
 */
package com.vallalor.querypolicy.common.exceptions;

public abstract class ExceptionBase extends RuntimeException {
    protected ExceptionBase(String message) {
        super(message);
    }

    protected ExceptionBase(String message, Exception innerException) {
        super(message, innerException);
    }
}
