/*
 * Unchecked exception reporting a field name not found on any defined content type.
 */
package com.vallalor.voltron.expressions.model;

public class UnknownFieldException extends RuntimeException {
    public UnknownFieldException(String fieldName) {
        super("No known field with name, " + fieldName + ", on any defined content type.");
    }
}
