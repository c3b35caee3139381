package com.elverel.domain;

import java.util.Collections;
import java.util.List;

/**
 * One condition on a field of the items a query lists, such as {@code siteId EQUALS "3"} or
 * {@code targetId IN ["1", "2"]}. Values are given as text; an IN clause without values restricts
 * nothing.
 */
public class FilterClause {
    public enum Operator {
        EQUALS,
        GREATER_THAN,
        GREATER_THAN_OR_EQUALS,
        IN
    }

    private final String m_field;
    private final Operator m_operator;
    private final List<String> m_values;

    public FilterClause(String field, Operator operator, String value) {
        this(field, operator, Collections.singletonList(value));
    }

    public FilterClause(String field, Operator operator, List<String> values) {
        m_field = field;
        m_operator = operator;
        m_values = values;
    }

    public String getField() {
        return m_field;
    }

    public Operator getOperator() {
        return m_operator;
    }

    public List<String> getValues() {
        return m_values;
    }

    /**
     * @return whether the value meets this condition; numbers are compared as numbers
     */
    public boolean matches(Object value) {
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value);
        switch (m_operator) {
            case EQUALS:
                return m_values.contains(text);
            case IN:
                // an IN clause with no values, as a request without an id filter gives, restricts nothing
                return m_values.isEmpty() || m_values.contains(text);
            case GREATER_THAN:
                return compare(value, m_values.get(0)) > 0;
            case GREATER_THAN_OR_EQUALS:
                return compare(value, m_values.get(0)) >= 0;
            default:
                return false;
        }
    }

    private static int compare(Object value, String bound) {
        if (value instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), Double.parseDouble(bound));
        }
        return String.valueOf(value).compareTo(bound);
    }
}
