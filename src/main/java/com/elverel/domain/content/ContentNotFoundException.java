package com.elverel.domain.content;

/**
 * Content that an operation names does not exist.
 */
public class ContentNotFoundException extends Exception {
    public ContentNotFoundException(String message) {
        super(message);
    }
}
