package com.vallalor.datacat.eventing.control;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Thrown if the requested content type is invalid.
 * Transformed into a 400 error by the exception handling
 * mechanism.
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class InvalidContentTypeException extends RuntimeException {
    /**
     * The message carries the rejected value as given, for example "Invalid content type: foo".
     */
    public InvalidContentTypeException(final String contentType) {
        super("Invalid content type: " + contentType);
    }
}
