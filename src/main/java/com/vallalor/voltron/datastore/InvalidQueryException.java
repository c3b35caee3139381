/*
 * Unchecked exception that carries only a message.
 */
package com.vallalor.voltron.datastore;

public class InvalidQueryException extends RuntimeException {
    public InvalidQueryException(final String message) {
        super(message);
    }
}
