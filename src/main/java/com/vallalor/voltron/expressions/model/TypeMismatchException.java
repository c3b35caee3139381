/*
 * Unchecked exception whose message names the rejected value, the expected type, the field and an
 * extra explanation.
 */
package com.vallalor.voltron.expressions.model;

public class TypeMismatchException extends RuntimeException {
    public TypeMismatchException(String fieldTypeName, String fieldName, String value, String errorMessage) {
        super(String.format("The value, %s, does not match the type, %s, on field, %s. %s", value, fieldTypeName, fieldName, errorMessage));
    }
}
