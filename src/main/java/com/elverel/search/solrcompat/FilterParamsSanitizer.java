package com.elverel.search.solrcompat;

import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.content.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The filter of a listing of one content type, as the content exploration service takes it.
 */
public final class FilterParamsSanitizer {
    /** The fields that tell about the owners of content. */
    private static final Set<String> USER_FIELDS = Set.of("ownerId", "ownerName", "ownerAlias", "ownerDomain");

    private FilterParamsSanitizer() {
    }

    /**
     * @param allowedFields the fields the filter may name, or null for any
     * @param restrictToContentType whether the filter also keeps to the content type
     * @param removeUserFields whether the clauses on the owners' fields are dropped
     */
    public static FilterParams sanitize(FilterParams filterParams, ContentType contentType, Set<String> allowedFields,
            boolean restrictToContentType, boolean removeUserFields) {
        List<FilterClause> clauses = new ArrayList<>();
        for (FilterClause clause : filterParams.getClauses()) {
            if ((allowedFields == null || allowedFields.contains(clause.getField()))
                    && !(removeUserFields && USER_FIELDS.contains(clause.getField()))) {
                clauses.add(clause);
            }
        }
        if (restrictToContentType && !filterParams.isMatchAny()) {
            clauses.add(new FilterClause("contentType", FilterClause.Operator.EQUALS, contentType.name().toLowerCase()));
        }
        return new FilterParams(filterParams.isMatchAny(), clauses);
    }
}
