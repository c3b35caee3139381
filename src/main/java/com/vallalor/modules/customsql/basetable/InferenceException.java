package com.vallalor.modules.customsql.basetable;

/**
 * A custom SQL query that parsed but whose base tables could not be inferred.
 */
public class InferenceException extends RuntimeException {
    public InferenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public InferenceException(String message) {
        super(message);
    }
}
