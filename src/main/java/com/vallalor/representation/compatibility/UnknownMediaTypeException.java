package com.vallalor.representation.compatibility;

import org.springframework.http.MediaType;

/*
 * Exception thrown when a mediaType is not annotated
 * and so not handle in our configuration map
 * contains classes and media-types
 */
public class UnknownMediaTypeException extends Exception {
    /**
     * Carried as the cause of HttpMessageNotReadableException or HttpMessageNotWritableException
     * when a subtype has no registered vertex.
     */
    public UnknownMediaTypeException(MediaType mediaType) {
        super(mediaType.toString() + " is not associated with any known representation." +
                "Did you tag the class with @Represents( ... )?");
    }
}
