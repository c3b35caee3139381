package com.vallalor.expressions.lang.expressions.api.exceptions;

/**
 * Compiling an expression failed as a whole; the errors found on the way are in the error list
 * given to the compiler.
 */
public class ExpressionError extends ExpressionUserException {
    public ExpressionError(Object... params) {
        super(params);
    }
}
