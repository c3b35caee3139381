/*
 * Extract error that only wraps a cause, so its message is the cause's toString.
 */
package com.vallalor.extract.exceptions;

public class ConversionException extends ExtractException {
    public ConversionException(Throwable cause) {
        super(cause);
    }
}
