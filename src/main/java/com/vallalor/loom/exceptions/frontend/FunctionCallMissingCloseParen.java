/*
 * Ties the error to the span of the expression in the source info; the error code is the only
 * other value passed.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: function call missing close paren. */
public class FunctionCallMissingCloseParen extends ExpressionPropertyError {
    public FunctionCallMissingCloseParen(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // ExpressionPropertyWrapper.wrap hands it back as is, since it already has a position.
        super(errorCode, expressionSourceInfo);
    }
}
