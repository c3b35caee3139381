package com.vallalor.loom.lang.expressionBuilders;

/**
 * The comparisons a filter expression puts between a field (or an expression) and a value, with
 * the operator each is written with.
 */
public enum FilterExpressionComparators {
    equals("=="),
    notEquals("!="),
    greaterThan(">"),
    greaterThanOrEqual(">="),
    lessThan("<"),
    lessThanOrEqual("<=");

    private final String operator;

    FilterExpressionComparators(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }
}
