package com.elverel.domain;

/**
 * Orders the items of a listing by one field.
 */
public class SortOrderClause {
    private final String m_field;
    private final boolean m_ascending;

    public SortOrderClause(String field, boolean ascending) {
        m_field = field;
        m_ascending = ascending;
    }

    public String getField() {
        return m_field;
    }

    public boolean isAscending() {
        return m_ascending;
    }
}
