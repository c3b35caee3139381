package com.elverel.search.solrcompat;

import com.elverel.domain.SortOrderClause;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort clauses of a listing, without those that name no field; none for no clauses.
 */
public final class SortOrderSanitizer {
    private SortOrderSanitizer() {
    }

    public static List<SortOrderClause> sanitize(List<SortOrderClause> sortOrderClauses) {
        List<SortOrderClause> result = new ArrayList<>();
        if (sortOrderClauses != null) {
            for (SortOrderClause clause : sortOrderClauses) {
                if (clause != null && clause.getField() != null && !clause.getField().isEmpty()) {
                    result.add(clause);
                }
            }
        }
        return result;
    }
}
