/*
 * Carries the error code and the expression span from the source info, and passes no message
 * parameters.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: if statement missing condition. */
public class IfStatementMissingCondition extends ExpressionPropertyError {
    public IfStatementMissingCondition(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // Being already an ExpressionPropertyError, it comes back from
        // ExpressionPropertyWrapper.wrap as is.
        super(errorCode, expressionSourceInfo);
    }
}
