/*
 * Unchecked base error for the engine, with constructors for a cause, a message, or both, each
 * passed straight to RuntimeException.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class DataProfilingException extends RuntimeException {

    public DataProfilingException(Throwable cause) {
        super(cause);
    }

    public DataProfilingException(String msg) {
        super(msg);
    }

    public DataProfilingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
