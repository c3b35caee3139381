/*
 * Holds an ordered list of filter clauses, which may themselves be groups, so groups nest into a
 * tree, plus an exclusive flag that FilterClause.and sets to true and FilterClause.or sets to
 * false. Groups are assembled through the nested Builder, which hands over its group on build and
 * starts a new one. The index accessors give an empty Optional past the end of the list. Equality
 * and hashing add the clause list and the flag to the inherited prohibit and no-filter checks.
 */
package com.vallalor.voltron.expressions.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ClauseGroup extends FilterClause {
    private boolean isExclusive;
    /**
     * The getter returns this live list, so changes made through it alter the group and its
     * equality.
     */
    private List<FilterClause> clauses = new ArrayList<>();

    public boolean isExclusive() {
        return isExclusive;
    }

    public List<FilterClause> getClauses() {
        return clauses;
    }

    public Optional<FieldFilterClause> getFilterClauseAt(int index) {
        return getClauseAt(index);
    }

    public Optional<ClauseGroup> getClauseGroupAt(int index) {
        return getClauseAt(index);
    }

    @SuppressWarnings({ "java:S1452", "java:S1168" })
    public <T extends FilterClause> Optional<T> getClauseAt(int index) {
        if (clauses.size() > index) {
            FilterClause clauseAtIndex = clauses.get(index);
            @SuppressWarnings("unchecked")
            T t = (T) clauseAtIndex;
            return Optional.of(t);
        } else {
            return Optional.empty();
        }
    }

    public static class Builder {
        private ClauseGroup clauseGroup = new ClauseGroup();

        public Builder exclusive() {
            return exclusive(true);
        }

        public Builder exclusive(boolean isExclusive) {
            clauseGroup.isExclusive = isExclusive;
            return this;
        }

        public Builder withClause(FilterClause clause) {
            // Null clauses are dropped, so the list never holds null.
            if (clause != null) {
                clauseGroup.clauses.add(clause);
            }

            return this;
        }

        public ClauseGroup build() {
            ClauseGroup built = clauseGroup;
            // Swapping in a fresh group means later builder calls cannot change the group already
            // returned.
            clauseGroup = new ClauseGroup();
            return built;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Objects.hash(clauses, isExclusive);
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

        if (!(obj instanceof ClauseGroup)) {
            return false;
        }

        ClauseGroup other = (ClauseGroup) obj;

        return Objects.equals(clauses, other.clauses) && isExclusive == other.isExclusive;
    }

    @Override
    public String toString() {
        return "ClauseGroup [isExclusive()=" + isExclusive() + ", getClauses()=" + getClauses() + ", isProhibit()="
                + isProhibit() + ", isNoFilter()=" + isNoFilter() + "]";
    }
}
