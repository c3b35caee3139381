package com.vallalor.expressions.lang.expressions;

/**
 * The kind of expression being compiled, which decides the functions it may call: Scalar allows
 * no aggregate, table or analytic function, Agg only aggregates, Any all of them.
 */
public enum ExpressionType {
    Any,
    Scalar,
    Agg,
    Table,
    Analytic
}
