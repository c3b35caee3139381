/*
 * Unchecked exception reporting a content type name that was not recognised.
 */
package com.vallalor.voltron.expressions.model;

public class UnknownContentTypeException extends RuntimeException {
    public UnknownContentTypeException(String typeName) {
        super("Unknown content type: " + typeName);
    }
}
