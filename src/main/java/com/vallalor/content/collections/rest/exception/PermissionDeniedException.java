package com.vallalor.content.collections.rest.exception;

/**
 * Unchecked; carries only the caller's message, with no cause attached.
 */
public class PermissionDeniedException extends RuntimeException {

    /**
    * Thrown when update not permitted to Collection(s)
    *
    */
    public
    PermissionDeniedException(String message) {
        super(message);
    }
}
