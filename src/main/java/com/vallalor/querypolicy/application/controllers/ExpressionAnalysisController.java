/*
 * Answers expression-analysis commands by delegating to the injected FilterExpressionCompiler: one
 * handler error-checks a single filter expression with type information, the other lists the
 * compiler's supported functions. The compiler is the only state, so each call is independent of
 * the others.
 */
package com.vallalor.querypolicy.application.controllers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.querypolicy.application.commands.ExpressionErrorCheckCommand;
import com.vallalor.querypolicy.application.commands.ExpressionErrorCheckCommandResult;
import com.vallalor.querypolicy.application.commands.GetSupportedFunctionsCommand;
import com.vallalor.querypolicy.application.commands.GetSupportedFunctionsCommandResult;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorChecker;
import com.vallalor.querypolicy.domainmodel.compiler.FilterExpressionCompiler;

public class ExpressionAnalysisController extends ApplicationControllerBase
{
    private final FilterExpressionCompiler expressionCompiler;
    
    public ExpressionAnalysisController(FilterExpressionCompiler expressionCompiler)
    {
        // Rejects a null compiler at construction, since both handlers call it unconditionally.
        Preconditions.checkNotNull(expressionCompiler);
        
        this.expressionCompiler = expressionCompiler;
    }
    
    public ExpressionErrorCheckCommandResult errorCheckExpression(ExpressionErrorCheckCommand command)
    {
        // The checker is built for the raw expression, then checkTyped receives the command's
        // expected fields, the compiler and the locale; the result echoes the original expression
        // so the caller can pair the two.
        ErrorChecker.ForExpression checker = ErrorChecker.createFor(command.expression);
        ErrorCheck.Result.ForExpression errorCheckResult = checker.checkTyped(
            command.expectedFields, 
            this.expressionCompiler,
            command.locale);
        
        return new ExpressionErrorCheckCommandResult(command.expression, errorCheckResult);
    }

    public GetSupportedFunctionsCommandResult getSupportedFunctions(GetSupportedFunctionsCommand command)
    {
        // Functions are grouped under String keys, and ImmutableListMultimap keeps every function
        // listed for a key in insertion order.
        ImmutableListMultimap<String, ExpressionFunction> supportedFunctions =
            expressionCompiler.getSupportedFunctions();

        return new GetSupportedFunctionsCommandResult(supportedFunctions);
    }
}
