package com.vallalor.datacomposition.queryresolution.api.model;

/**
 * How the two sides of a join condition compare; value is the operator a logical query writes.
 */
public enum ConditionType {
    EQUALS("="),
    NOT_EQUALS("!="),
    GREATER(">"),
    GREATER_OR_EQUALS(">="),
    LESS("<"),
    LESS_OR_EQUALS("<=");

    public final String value;

    ConditionType(final String value) {
        this.value = value;
    }
}
