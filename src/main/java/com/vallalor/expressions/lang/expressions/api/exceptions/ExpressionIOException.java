package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.exceptions.ExpressionException;

/** A function list or other expression resource that could not be read. */
public class ExpressionIOException extends ExpressionException {
    public ExpressionIOException(String messageId) {
        super(ExpressionUserException.BUNDLE_NAME, messageId, (Throwable) null);
    }
}
