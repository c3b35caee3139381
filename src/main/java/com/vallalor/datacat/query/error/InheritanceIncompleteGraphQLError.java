/*
 * Warning-severity GraphQL error with code INHERITANCE_INCOMPLETE, noting that inheritance results
 * may be incomplete in filter mode. It carries an empty, mutable property map.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.HashMap;

public class InheritanceIncompleteGraphQLError extends TableauGraphQLError {
    public static final String CODE = "INHERITANCE_INCOMPLETE";
    private static final String MESSAGE = "When queries run in filter mode, "
            + "inheritance results might be incomplete";

    public InheritanceIncompleteGraphQLError() {
        super(MESSAGE, Severity.WARNING, CODE, new HashMap<>());
    }

}
