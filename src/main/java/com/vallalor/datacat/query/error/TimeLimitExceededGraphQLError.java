/*
 * Warning-severity GraphQL error with code TIME_LIMIT_EXCEEDED, for queries that passed their
 * deadline.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.time.Duration;
import java.util.Collections;

/**
 * Error that indicates a query hit its time deadline.
 */
public class TimeLimitExceededGraphQLError extends TableauGraphQLError {
    private static final String TIME_LIMIT_MILLISECONDS_KEY = "timeLimitMilliseconds";
    public static final String CODE = "TIME_LIMIT_EXCEEDED";

    /**
     * The message prints the Duration in its ISO-8601 form, so 30 seconds reads as PT30S. The
     * timeLimitMilliseconds property carries the same limit as a number, 30000.
     */
    public TimeLimitExceededGraphQLError(Duration timeLimit) {
        super(createMessage(timeLimit),
                TableauGraphQLError.Severity.WARNING,
                CODE,
                Collections.singletonMap(TIME_LIMIT_MILLISECONDS_KEY, timeLimit.toMillis()));
    }


    private static String createMessage(Duration timeLimit) {
        return "Can't show all data because the timeout limit " + timeLimit +
                " has been exceeded. Use pagination, additional filtering, or both in the query, and try again.";
    }

}
