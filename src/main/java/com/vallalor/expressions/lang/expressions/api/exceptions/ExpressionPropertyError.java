package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;

/** An error in an expression, at the span of its text that the source info names. */
public class ExpressionPropertyError extends ExpressionUserException {
    protected final ExpressionSourceInfo sourceInfo;

    public ExpressionPropertyError(ExpressionSourceInfo sourceInfo, Object... params) {
        super(params);
        this.sourceInfo = sourceInfo;
    }

    public ExpressionSourceInfo getExpressionSourceInfo() {
        return sourceInfo;
    }
}
