package com.vallalor.content.collections.rest.exception;

/**
 * Unchecked; carries only the caller's message, with no cause attached.
 */
public class UnsupportedPublicVisibilityException extends RuntimeException {

    /**
     * Thrown when Unsupported Public Visibility of Interaction(s)
     *
     */
    public UnsupportedPublicVisibilityException(String message) {
        super(message);
    }
}
