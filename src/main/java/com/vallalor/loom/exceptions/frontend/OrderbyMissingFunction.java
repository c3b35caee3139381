/*
 * Expression property error for an order-by clause lacking its function; it adds no fields and
 * forwards the error code and source info to its parent.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

public class OrderbyMissingFunction extends ExpressionPropertyError {
    public OrderbyMissingFunction(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        super(errorCode, expressionSourceInfo);
    }
}
