/*
 * Extract exception built from a caller-supplied message and underlying cause, with nothing added.
 */
package com.vallalor.extract.exceptions;

public class InvalidResponseException extends ExtractException {
    public InvalidResponseException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
