package com.vallalor.datacomposition.queryresolution.expressions;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

/**
 * A wrapper around the expression language compiler so it can be properly
 * set up and injected.
 */
public interface FilterExpressionCompiler {

    /**
     * Compiles an expression for later evaluation.
     * @param expression the expression text
     * @return a compiled expression that may be invoked directly later
     */
    CompiledExpression compile(final String expression);
}
