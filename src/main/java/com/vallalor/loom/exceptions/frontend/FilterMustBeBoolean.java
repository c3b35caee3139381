/*
 * Expression property error for a filter expression whose result is not boolean; it adds no fields
 * and relies on its parent for all state.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

public class FilterMustBeBoolean extends ExpressionPropertyError {
    public FilterMustBeBoolean(@Nonnull TableauErrorCode errorCode,
                               ExpressionSourceInfo expressionSourceInfo,
                               String expression, String type) {
        // Unlike the bracket errors in this package, it passes the expression text and its actual
        // type along with the source info.
        super(errorCode, expressionSourceInfo, expression, type);
    }
}
