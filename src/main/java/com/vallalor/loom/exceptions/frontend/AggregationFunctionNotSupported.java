/*
 * Expression property error raised for an expression that uses an unsupported aggregation
 * function; it keeps no state of its own and forwards everything to its parent.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * Expression uses an aggregation function not supported by Tableau
 */
public class AggregationFunctionNotSupported extends ExpressionPropertyError {
    public AggregationFunctionNotSupported(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // The error code and source info pass through unchanged.
        super(errorCode, expressionSourceInfo);
    }
}
