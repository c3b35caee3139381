/*
 * Produces an expression string from a value of type T.
 */
package com.vallalor.loom.lang.operations;

public interface FilterExpressionGenerator<T> {
    String getExpression(T data);
}
