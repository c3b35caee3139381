/*
 * Compiles filter expression text into scalar compiled expressions using a wrapped expression
 * compiler, with no context. Failures arrive in two ways: as property errors collected into a
 * list, or as a thrown expression error. Both are turned into an ExpressionCompilationException.
 * getInstance builds an instance whose compiler knows the functions loaded from the default
 * function set, and turns a load failure into a FederatedFunctionLoaderException.
 */
package com.vallalor.datacomposition.queryresolution.expressions;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.datacomposition.queryresolution.api.exception.expression.ExpressionCompilationException;
import com.vallalor.datacomposition.queryresolution.api.exception.expression.FederatedFunctionLoaderException;
import com.vallalor.expressions.lang.expressions.ExpressionCompiler;
import com.vallalor.expressions.lang.expressions.ExpressionType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionIOException;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.utils.FederatedFunctionLoader;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * An implementation of FilterExpressionCompile that compiles scalar expressions
 * contextlessly. {@link #getInstance()} sets it up with the default built in functions.
 *
 */
public class FilterExpressionCompilerImpl implements FilterExpressionCompiler {
    private static final Logger LOGGER = LoggerFactory.getLogger(FilterExpressionCompilerImpl.class);
    private final ExpressionCompiler expressionCompiler;

    public FilterExpressionCompilerImpl(final ExpressionCompiler expressionCompiler) {
        this.expressionCompiler = expressionCompiler;
    }

    @Override
    public CompiledExpression compile(final String expression) {
        // Logs the full expression text at info level before every compile.
        LOGGER.info("Expression to compile: {}", expression);

        try {
            // The compiler reports property errors by appending to this list rather than throwing,
            // so the list must be checked after the call even when a result comes back.
            final List<ExpressionPropertyError> outErrors = new ArrayList<>();
            final CompiledExpression compiledExpression = expressionCompiler.contextlessCompile(expression, ExpressionType.Scalar, outErrors);

            // Log any error we encounter compiling filter expression.
            if (outErrors.size() != 0) {
                LOGGER.warn("Compiling filter expression has errors.", outErrors);
                // A non-empty error list discards the compiled result, and the errors travel with
                // the exception.
                throw new ExpressionCompilationException("Error compiling filter expression", outErrors);
            }
            return compiledExpression;
        } catch (ExpressionError expressionError) {
            LOGGER.warn("Compiling expression has an error.", expressionError);
            // A thrown compiler error carries no property errors, so the exception gets an empty
            // list.
            throw new ExpressionCompilationException(expressionError, new ArrayList<>());
        }
    }

    public static FilterExpressionCompilerImpl getInstance() throws FederatedFunctionLoaderException {
        try {
            // Loads the function set named default-functions as a multimap keyed by string. The
            // compiler built below can use only these functions.
            final ImmutableListMultimap<String, ExpressionFunction> availableFunctions = FederatedFunctionLoader.loadFunctions("default-functions");
            return new FilterExpressionCompilerImpl(new ExpressionCompiler(availableFunctions));
        } catch (ExpressionIOException ex) {
            LOGGER.info("Loading function set has an error.");
            LOGGER.debug("Exception stack: ", ex);
            throw new FederatedFunctionLoaderException(ex);
        }
    }
}
