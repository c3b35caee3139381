/*
 * Describes one filter test: a field name, a Comparison parsed from its token, and the values to
 * compare against, plus the inherited prohibit flag. The private constructor leaves the nested
 * Builder as the only way to create one, and build hands over the clause and starts a new one.
 * Equality and hashing combine the prohibit and no-filter check from FilterClause with the
 * comparison, field and values.
 */
package com.vallalor.voltron.expressions.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class FieldFilterClause extends FilterClause {
    private String field;
    private Comparison comparison;
    /**
     * Values keep insertion order and duplicates, and the builder adds none unless asked, so the
     * list may be empty.
     */
    private List<String> values = new ArrayList<>();

    private FieldFilterClause() {

    }

    public Comparison getComparison() {
        return comparison;
    }

    public List<String> getValues() {
        return values;
    }

    public String getField() {
        return field;
    }

    public static class Builder {
        private FieldFilterClause clause = new FieldFilterClause();

        public Builder prohibit() {
            clause.setProhibit(true);
            return this;
        }

        public Builder onField(String fieldName) {
            clause.field = fieldName;
            return this;
        }

        public Builder withComparison(String symbol) {
            // Comparison.parse throws ParserException for an unknown token, such as "=" instead of
            // ":", and the clause's comparison is then left unchanged.
            clause.comparison = Comparison.parse(symbol);
            return this;
        }

        public Builder withValue(String value) {
            clause.values.add(value);
            return this;
        }

        public Builder withValues(Collection<String> values) {
            // Each element goes through withValue in the collection's iteration order; a null
            // collection throws NullPointerException.
            values.forEach(this::withValue);
            return this;
        }

        public FieldFilterClause build() {
            FieldFilterClause buildClause = clause;
            clause = new FieldFilterClause();
            return buildClause;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Objects.hash(comparison, field, values);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!super.equals(obj)) {
            return false;
        }

        if (!(obj instanceof FieldFilterClause)) {
            return false;
        }

        FieldFilterClause other = (FieldFilterClause) obj;

        return comparison == other.comparison
                && Objects.equals(field, other.field) && Objects.equals(values, other.values);
    }

    @Override
    public String toString() {
        return "FieldFilterClause [getField()=" + getField() + ", getComparison()=" + getComparison()
                + ", getValues()=" + getValues() + ", isProhibit()=" + isProhibit() + ", isNoFilter()=" + isNoFilter()
                + "]";
    }
}
