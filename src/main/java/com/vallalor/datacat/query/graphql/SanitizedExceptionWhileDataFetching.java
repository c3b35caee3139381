package com.vallalor.datacat.query.graphql;

import graphql.ErrorType;
import graphql.ExceptionWhileDataFetching;
import graphql.GraphQLError;
import graphql.language.SourceLocation;

import java.util.List;

/**
 * A data fetching failure as the caller sees it: where it happened, without the exception's
 * message (which may tell of the server's internals).
 */
public class SanitizedExceptionWhileDataFetching implements GraphQLError {
    private final ExceptionWhileDataFetching error;

    public SanitizedExceptionWhileDataFetching(ExceptionWhileDataFetching error) {
        this.error = error;
    }

    @Override
    public String getMessage() {
        return "Exception while fetching data (" + String.join("/", error.getPath().stream().map(String::valueOf).toArray(String[]::new)) + ")";
    }

    @Override
    public List<SourceLocation> getLocations() {
        return error.getLocations();
    }

    @Override
    public List<Object> getPath() {
        return error.getPath();
    }

    @Override
    public ErrorType getErrorType() {
        return error.getErrorType();
    }
}
