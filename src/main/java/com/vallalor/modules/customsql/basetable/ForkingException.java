package com.vallalor.modules.customsql.basetable;

/**
 * The subprocess of a ForkingContext failed: it could not start, timed out or crashed.
 */
public class ForkingException extends RuntimeException {
    public ForkingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ForkingException(String message) {
        super(message);
    }
}
