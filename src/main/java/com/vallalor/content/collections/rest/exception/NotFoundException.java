package com.vallalor.content.collections.rest.exception;

/**
 * Unchecked; carries only the message, with no cause or error code.
 */
public class NotFoundException extends RuntimeException {

    /**
     * Thrown when Favorites not found
     *
     */
    public NotFoundException(String msg) {
        super(msg);
    }
}
