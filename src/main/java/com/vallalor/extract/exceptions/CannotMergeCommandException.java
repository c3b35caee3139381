/*
 * Extract error that carries only a caller-supplied message and uses the base status mapping.
 */
package com.vallalor.extract.exceptions;

public class CannotMergeCommandException extends ExtractException {
    public CannotMergeCommandException(String msg) {
        super(msg);
    }
}
