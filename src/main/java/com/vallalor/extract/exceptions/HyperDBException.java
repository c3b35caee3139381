/*
 * Abstract base class for Hyper database errors, and it adds only constructors that take a
 * message, or a message plus a cause.
 */
package com.vallalor.extract.exceptions;

public abstract class HyperDBException extends ExtractException {
    protected HyperDBException(String msg) {
        super(msg);
    }
    protected HyperDBException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
