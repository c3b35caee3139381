package com.elverel.domain.exception;

/**
 * Data that a request needs, such as the session of its actor or a user of its URI, is not there.
 */
public class MissingDataException extends RuntimeException {
    public MissingDataException(String message) {
        super(message);
    }
}
