/*
 * Query resolution error raised when an expression fails to compile, carrying each reported
 * property error as its own QueryResolutionException. The message or wrapped exception goes to the
 * superclass, and the error list is filled once at construction.
 */
package com.vallalor.datacomposition.queryresolution.api.exception.expression;

import com.vallalor.datacomposition.queryresolution.api.exception.QueryResolutionException;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;

import java.util.List;
import java.util.stream.Collectors;

public class ExpressionCompilationException extends QueryResolutionException {
    /**
     * Stays null when no property error list was given, so getErrors then returns null rather than
     * an empty list.
     */
    private List<QueryResolutionException> errors = null;

    public ExpressionCompilationException(final String msg, final List<ExpressionPropertyError> nodePropertyErrors) {
        super(msg);
        addNodePropertyErrors(nodePropertyErrors);
    }

    public ExpressionCompilationException(final Exception exception, final List<ExpressionPropertyError> nodePropertyErrors) {
        super(exception);
        addNodePropertyErrors(nodePropertyErrors);
    }

    public List<QueryResolutionException> getErrors() {
        return errors;
    }

    private void addNodePropertyErrors(final List<ExpressionPropertyError> nodePropertyErrors) {
        if (nodePropertyErrors != null) {
            // Each error keeps its own message and cause, and an empty input list gives an empty
            // list.
            errors =
            nodePropertyErrors
                .stream()
                .map(nodePropertyError -> new QueryResolutionException(nodePropertyError.getMessage(), nodePropertyError.getCause()))
                .collect(Collectors.toList());
        }
    }
}
