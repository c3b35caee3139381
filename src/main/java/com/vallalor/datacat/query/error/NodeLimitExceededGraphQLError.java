/*
 * Warning-severity GraphQL error with code NODE_LIMIT_EXCEEDED, for queries that hit their node
 * limit.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

/**
 * Error that indicates that the query ran into its node limit.
 */
public class NodeLimitExceededGraphQLError extends TableauGraphQLError {
    private static final String NODE_LIMIT_KEY = "nodeLimit";
    public static final String CODE = "NODE_LIMIT_EXCEEDED";

    /**
     * The limit appears both in the message and as the only property, nodeLimit. A limit of 10000
     * gives "exceeded the 10000 node limit" and nodeLimit=10000.
     */
    public NodeLimitExceededGraphQLError(int nodeLimit) {
        super(createMessage(nodeLimit),
                TableauGraphQLError.Severity.WARNING,
                CODE,
                Collections.singletonMap(NODE_LIMIT_KEY, nodeLimit));
    }

    private static String createMessage(int nodeLimit) {
        return "Showing partial results. The request exceeded the " + nodeLimit
                + " node limit. Use pagination, additional filtering, or both "
                + "in the query to adjust results.";
    }
}
