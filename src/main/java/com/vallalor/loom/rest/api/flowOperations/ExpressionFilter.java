package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Keeps the rows for which the calculation expression is true. */
public class ExpressionFilter extends Filter {
    private final String expression;

    @JsonCreator
    public ExpressionFilter(@JsonProperty("expression") String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
