package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.exceptions.ExpressionException;

/**
 * An error in an expression the user wrote. Its message is the class name plus "Msg" in the
 * expression language's message bundle.
 */
public class ExpressionUserException extends ExpressionException {
    public static final String BUNDLE_NAME = "ExpressionLangMessages";

    public ExpressionUserException(Object... params) {
        super(BUNDLE_NAME, params);
    }
}
