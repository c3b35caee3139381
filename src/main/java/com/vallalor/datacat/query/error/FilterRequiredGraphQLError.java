/*
 * Error-severity GraphQL error with code FILTER_REQUIRED and no extra properties. It tells the
 * caller the query needs admin rights or a field name filter to return results.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

/**
 * Error that indicates that the query requires a filter to run.
 */
public class FilterRequiredGraphQLError extends TableauGraphQLError {
    public static final String CODE = "FILTER_REQUIRED";
    private static final String MESSAGE = "Can't run the query because you must be an "
            + "admin or include a field name filter to return results.";

    public FilterRequiredGraphQLError() {
        super(MESSAGE, Severity.ERROR, CODE, Collections.emptyMap());
    }
}
