package com.vallalor.content.collections.rest.exception;

/**
 * Unchecked, so callers need not declare it; the message passes through unchanged.
 */
public class CollectionNotFoundException extends RuntimeException {

    /**
     * Thrown when Collection not found
     *
     */
    public
    CollectionNotFoundException(String s) {
        super(s);
    }
}
