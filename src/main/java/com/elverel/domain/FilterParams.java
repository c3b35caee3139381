package com.elverel.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The conditions on the items a query lists: all of them must hold, or with {@code matchAny} any
 * one of them.
 */
public class FilterParams {
    private final boolean m_matchAny;
    private final List<FilterClause> m_clauses;
    /** The conditions, as {@link #getClauses()}. */
    public final List<FilterClause> clauses;

    public FilterParams(List<FilterClause> clauses) {
        this(false, clauses);
    }

    public FilterParams(boolean matchAny, List<FilterClause> clauses) {
        m_matchAny = matchAny;
        m_clauses = clauses;
        this.clauses = clauses;
    }

    public static FilterParams empty() {
        return new FilterParams(new ArrayList<>());
    }

    public List<FilterClause> getClauses() {
        return m_clauses;
    }

    public boolean isMatchAny() {
        return m_matchAny;
    }

    /**
     * @param fieldValue the value of a named field of the item
     * @return whether an item with these field values is listed; every item is when there are no clauses
     */
    public boolean matches(Function<String, Object> fieldValue) {
        if (m_clauses.isEmpty()) {
            return true;
        }
        for (FilterClause clause : m_clauses) {
            boolean match = clause.matches(fieldValue.apply(clause.getField()));
            if (match && m_matchAny) {
                return true;
            }
            if (!match && !m_matchAny) {
                return false;
            }
        }
        return !m_matchAny;
    }
}
