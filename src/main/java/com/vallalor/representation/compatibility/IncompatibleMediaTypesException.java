package com.vallalor.representation.compatibility;

import org.springframework.http.MediaType;

/*
 * Exception thrown when no path exists between two given nodes.
 */
public class IncompatibleMediaTypesException extends Exception {
    /**
     * Checked, so serialize declares it and the converter wraps it.
     */
    public IncompatibleMediaTypesException(MediaType input, MediaType output) {
        super("Cannot find a way to map from " + input.toString() + " into " + output.toString());
    }
}
