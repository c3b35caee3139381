package com.vallalor.expressions.lang.expressions.visitor;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

/** Visits compiled expressions; each expression hands itself to dispatchVisit. */
public interface ExpressionVisitor<T, Context> {
    T dispatchVisit(CompiledExpression expression, Context context);
}
