/*
 * Unchecked exception for failures translating to CRASS fields; the two-argument form keeps the
 * causing Exception.
 */
package com.vallalor.content.collections.rest.exception;

public class TranslateToCRASSFieldsException extends RuntimeException {

    public TranslateToCRASSFieldsException(String msg) {
        super(msg);
    }

    public TranslateToCRASSFieldsException(String msg, Exception cause) {
        super(msg, cause);
    }
}
