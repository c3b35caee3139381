package com.vallalor.loom.lang.expressions;

/**
 * The kind of expression a property holds, which decides the functions it may call: Agg only
 * aggregates, Table only table calculations, Analytic only analytic functions, Scalar none of
 * these, Any every function.
 */
public enum ExpressionType {
  Any,
  Scalar,
  Agg,
  Table,
  Analytic
}
