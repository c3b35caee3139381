/*
 * Unchecked exception for failures fetching from Crass, optionally keeping the underlying cause.
 */
package com.vallalor.content.collections.rest.exception;

public class FetchingFromCrassException extends RuntimeException {

    public FetchingFromCrassException(String msg) {
        super(msg);
    }

    public FetchingFromCrassException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
