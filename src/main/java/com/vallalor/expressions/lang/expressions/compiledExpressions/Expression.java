package com.vallalor.expressions.lang.expressions.compiledExpressions;

import com.vallalor.expressions.lang.expressions.visitor.ExpressionVisitor;

/** A compiled expression that a visitor can walk. */
public interface Expression {
    <T, Context> T accept(ExpressionVisitor<T, Context> visitor, Context context);
}
