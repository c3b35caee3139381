package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import graphql.ErrorType;

import java.util.HashMap;

/**
 * Error that indicates that the sort was not applied because the sort would reveal
 * properties that the user does not have privileges to access.
 */
public class UserVisibilityLimitedSortGraphQLError extends TableauGraphQLError {
    /**
     * Private, so it cannot be referenced from outside this class.
     */
    private static final String CODE = "USER_VISIBILITY_IS_LIMITED";
    private static final String MESSAGE = "The attributes used in your sort contains sensitive data " +
            "so results exclude the sort";

    public UserVisibilityLimitedSortGraphQLError() {
        super(MESSAGE, Severity.WARNING, CODE, new HashMap<>());
    }

    /**
     * Overrides the inherited error type: the sort is reported as unsupported and dropped, while
     * results are still returned.
     */
    @Override
    public ErrorType getErrorType() {
        return ErrorType.OperationNotSupported;
    }
}
