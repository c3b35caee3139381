/*
 * Unchecked exception that carries the given value string as its message.
 */
package com.vallalor.voltron.datastore;

public class InvalidDefaultValueException extends RuntimeException {

    public InvalidDefaultValueException(String value) {
        super(value);
    }
}
