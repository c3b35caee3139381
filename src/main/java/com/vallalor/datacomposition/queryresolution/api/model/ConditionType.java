package com.vallalor.datacomposition.queryresolution.api.model;

/** How a join condition compares its two sides; value is the op of the logical query's condition. */
public enum ConditionType {
    EQUALS("eq"),
    NOT_EQUALS("ne"),
    GREATER("gt"),
    GREATER_OR_EQUALS("ge"),
    LESS("lt"),
    LESS_OR_EQUALS("le");

    public final String value;

    ConditionType(final String value) {
        this.value = value;
    }
}
