/*
 * Gives the error its error code and the span of the expression from the source info; no message
 * parameters are passed.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: case statement missing then expression. */
public class CaseStatementMissingThenExpression extends ExpressionPropertyError {
    public CaseStatementMissingThenExpression(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // ExpressionPropertyWrapper.wrap returns this class unchanged, since it is an
        // ExpressionPropertyError.
        super(errorCode, expressionSourceInfo);
    }
}
