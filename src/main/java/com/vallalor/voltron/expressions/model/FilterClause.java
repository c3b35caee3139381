package com.vallalor.voltron.expressions.model;

import java.util.Objects;
import java.util.stream.Stream;

public abstract class FilterClause {

    /**
     * Defaults to false, so a clause includes matches unless prohibit is set.
     */
    private boolean isProhibit;

    public boolean isProhibit() {
        return isProhibit;
    }

    /**
     * @param isProhibit determines if the created FilterClause represents something we intend to see in the result set.
     *            When true, it defines what we want to omit.
     */
    public void setProhibit(boolean isProhibit) {
        this.isProhibit = isProhibit;
    }

    /**
     * @return false by default. This method is overridden by the clause returned from {@link #noFilter()}
     */
    public boolean isNoFilter() {
        return false;
    }

    /**
     * Creates a new ClauseGroup which has this object and the passed in clauses
     */
    public ClauseGroup join(boolean isExclusive, FilterClause... clauses) {
        ClauseGroup.Builder builder = new ClauseGroup.Builder()
                .exclusive(isExclusive)
                .withClause(this);

        // This clause always comes first, then the arguments in order. Null arguments are dropped
        // by withClause.
        Stream.of(clauses).forEach(c -> builder.withClause(c));
        return builder.build();
    }

    /**
     * Creates a new exclusive ClauseGroup which groups this clause and the passed in clauses
     */
    public ClauseGroup and(FilterClause... clauses) {
        return join(true, clauses);
    }

    /**
     * Creates a new non-exclusive ClauseGroup which groups this clause and the passed in clauses
     */
    public ClauseGroup or(FilterClause... clauses) {
        return join(false, clauses);
    }

    /**
     * @return a {@link FilterClause} which does not actually do any filtering.
     */
    public static FilterClause noFilter() {
        // Each call returns a new instance, so test with isNoFilter(), not identity.
        return new FilterClause() {
            @Override
            public boolean isNoFilter() {
                return true;
            }
        };
    }

    @Override
    public int hashCode() {
        // Subclasses fold this into their own hash so equal objects still hash alike.
        return Objects.hash(isProhibit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only isProhibit and isNoFilter are compared here; subclasses check their own fields after
        // calling this.
        if (!(obj instanceof FilterClause)) {
            return false;
        }

        FilterClause other = (FilterClause) obj;

        return isProhibit == other.isProhibit && isNoFilter() == other.isNoFilter();
    }

    @Override
    public String toString() {
        return "FilterClause [isProhibit()=" + isProhibit() + ", isNoFilter()=" + isNoFilter() + "]";
    }
}
