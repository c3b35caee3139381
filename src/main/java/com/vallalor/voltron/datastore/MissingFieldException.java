/*
 * Unchecked exception that carries only an error message.
 */
package com.vallalor.voltron.datastore;

public class MissingFieldException extends RuntimeException {
    public MissingFieldException(final String error) {
        super(error);
    }
}
