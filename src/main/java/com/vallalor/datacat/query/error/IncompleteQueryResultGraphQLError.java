/*
 * Warning-severity GraphQL error with code MAX_PAGE_SIZE_EXCEEDED, for requests whose page size
 * was capped.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

/**
 * Error that indicates a GraphQL response is correct but query complexity prevents showing all expected results.
 */
public class IncompleteQueryResultGraphQLError extends TableauGraphQLError {
    private static final String MAX_PAGE_SIZE_EXCEEDED_KEY = "MaxPageSizeExceeded";
    public static final String CODE = "MAX_PAGE_SIZE_EXCEEDED";

    /**
     * querySize is the enforced maximum and requestSize the caller's value; only requestSize goes
     * into the properties. For example, (100, 500) gives a message saying first (500) exceeded the
     * maximum page size (100), plus the property MaxPageSizeExceeded=500.
     */
    public IncompleteQueryResultGraphQLError(int querySize, int requestSize) {
        super(createMessage(querySize, requestSize),
                Severity.WARNING,
                CODE,
                Collections.singletonMap(MAX_PAGE_SIZE_EXCEEDED_KEY, requestSize));
    }

    private static String createMessage(int querySize, int requestSize) {
        return "The value for first (" + requestSize + ") exceeded the maximum page size ("
                + querySize + "), so query results will be limited to the maximum page size instead.";
    }
}
