package com.vallalor.content.collections.rest.exception;

import java.util.List;

public class InvalidFilterValuesException extends RuntimeException {

    /**
     * Thrown when there are incorrect filter values for a given filter field
     *
     */
    public InvalidFilterValuesException(String filterField, List<String> values) {
        // values must be non-null. Field "type" with [a, b] gives "Invalid values [a, b] for
        // filter field type".
        super(String.format("Invalid values %s for filter field %s", values.toString(), filterField));
    }
}
