package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;

/** An aggregation (SUM, MAX, ...) where the expression allows none. */
public class AggregationFunctionNotSupported extends ExpressionPropertyError {
    public AggregationFunctionNotSupported(ExpressionSourceInfo sourceInfo) {
        super(sourceInfo);
    }
}
