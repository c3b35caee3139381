package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * An expression of a node property did not compile. The errors that say why were added to the
 * caller's error list before this is thrown.
 */
public class ExpressionError extends NodePropertyError {
    public final String expression;

    public ExpressionError(@Nonnull TableauErrorCode errorCode, String property, String expression) {
        super(errorCode, property, expression);
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
