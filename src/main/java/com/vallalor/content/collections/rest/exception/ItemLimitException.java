/*
 * Unchecked exception that carries only a caller-supplied message, with no cause.
 */
package com.vallalor.content.collections.rest.exception;

public class ItemLimitException extends RuntimeException {

    public ItemLimitException(String msg) {
        super(msg);
    }
}
