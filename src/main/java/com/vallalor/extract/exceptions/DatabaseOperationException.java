/*
 * Extract error that pairs a caller-supplied message with its cause and uses the base status
 * mapping.
 */
package com.vallalor.extract.exceptions;

public class DatabaseOperationException extends ExtractException {
    public DatabaseOperationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
