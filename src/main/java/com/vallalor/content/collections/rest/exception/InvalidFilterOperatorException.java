package com.vallalor.content.collections.rest.exception;

public class InvalidFilterOperatorException extends RuntimeException {

    /**
     * Thrown when passed filtering operation is incorrect
     *
     */
    public InvalidFilterOperatorException(String reason) {
        // The reason is appended after a fixed prefix, e.g. "gtx" gives "Invalid filter operator:
        // gtx".
        super("Invalid filter operator: "+reason);
    }

}
