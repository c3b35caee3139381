/*
 * Warning-severity GraphQL error with code LINKED_RESULTS_INCOMPLETE, noting that linked results
 * may be incomplete in filter mode. Its property map is empty.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.HashMap;

public class LinkedResultIncompleteGraphQLError extends TableauGraphQLError {
    public static final String CODE = "LINKED_RESULTS_INCOMPLETE";
    private static final String MESSAGE = "When queries run in filter mode, "
            + "linked results might be incomplete";

    public LinkedResultIncompleteGraphQLError() {
        super(MESSAGE, Severity.WARNING, CODE, new HashMap<>());
    }
}
