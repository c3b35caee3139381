/*
 * Error-severity GraphQL error with code INVALID_ARGUMENT whose message is the detail the caller
 * supplies. One constructor adds no properties; the other passes the given property map to the
 * base class as is.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;
import java.util.Map;

/**
 * Error that indicates invalid arguments were passed to a query.
 */
public class InvalidArgumentGraphQLError extends TableauGraphQLError {
    public static final String CODE = "INVALID_ARGUMENT";

    public InvalidArgumentGraphQLError(String errorDetail) {
        super(errorDetail, Severity.ERROR, CODE, Collections.emptyMap());
    }

    public InvalidArgumentGraphQLError(String errorDetail, Map<String, Object> properties) {
        super(errorDetail, Severity.ERROR, CODE, properties);
    }
}
