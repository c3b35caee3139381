/*
 * Pairs the checked expression text with its error check outcome for ExpressionErrorCheckCommand.
 * Both must be non-null, or the constructor throws NullPointerException.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

/**
 * Represents the result of {@link ExpressionErrorCheckCommand}.
 */
public class ExpressionErrorCheckCommandResult implements CommandResult {
    public final String expression;
    public final ErrorCheck.Result.ForExpression errorCheckResult;

    public ExpressionErrorCheckCommandResult(String expression, ErrorCheck.Result.ForExpression errorCheckResult) {
        Preconditions.checkNotNull(expression);
        Preconditions.checkNotNull(errorCheckResult);

        this.expression = expression;
        this.errorCheckResult = errorCheckResult;
    }
}
