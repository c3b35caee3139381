/*
 * Wraps a rate-limit message in a GraphQL error whose severity and code are fixed.
 */
package com.vallalor.datacat.query.apithrottling;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

/**
 * {@link TableauGraphQLError} for exceeding the rate limit.
 */
public class RateExceededGraphQLError extends TableauGraphQLError {

    static final String CODE = "RATE_EXCEEDED";

    public RateExceededGraphQLError(final String message) {
        // Passes ERROR severity, the RATE_EXCEEDED code and an empty extensions map, so only the
        // message text varies.
        super(message, Severity.ERROR, CODE, Collections.emptyMap());
    }
}
