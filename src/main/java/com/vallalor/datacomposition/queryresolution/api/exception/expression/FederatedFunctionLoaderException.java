/*
 * Query resolution error for a failed load of federated functions, built by copying an
 * ExpressionIOException's message and cause, so the IO exception itself is not in the cause chain.
 */
package com.vallalor.datacomposition.queryresolution.api.exception.expression;

import com.vallalor.datacomposition.queryresolution.api.exception.QueryResolutionException;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionIOException;

public class FederatedFunctionLoaderException extends QueryResolutionException  {
    public FederatedFunctionLoaderException(ExpressionIOException expressionIOException) {
        super(expressionIOException.getMessage(), expressionIOException.getCause());
    }
}
