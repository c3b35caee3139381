/*
 * A free-text search that is either a non-empty query string or the single match-all value. The
 * private constructor leaves MATCH_ALL and forQuery as the only sources, and forQuery never sets
 * matchAll, so only MATCH_ALL has it true. Callers compare with MATCH_ALL before calling getQuery,
 * which throws for it.
 */
package com.vallalor.voltron.expressions.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.util.Objects;

public class Search {
    public static final Search MATCH_ALL = new Search("", true);

    private final boolean matchAll;
    private final String query;

    public static Search forQuery(String query) {
        // A null query fails here with NullPointerException from isEmpty, before the precondition
        // message is used.
        Preconditions.checkArgument(!query.isEmpty(), "Query string must be non-empty. Use MATCH_ALL for a Search that matches everything.");
        return new Search(query, false);
    }

    /**
     * @return the Query String
     * @throws UnsupportedOperationException
     *           if requesting the Query String when we're a match-all search.
     */
    public String getQuery() {
        // This is an equality check, not an identity check, so any Search equal to MATCH_ALL is
        // refused.
        if (this.equals(MATCH_ALL)) {
            throw new UnsupportedOperationException("Query string is undefined for MATCH_ALL. Check this.equals(MATCH_ALL) before calling getQuery.");
        }

        return query;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Search other = (Search) obj;

        // Both fields are compared, so equality with MATCH_ALL depends on matchAll as well as on
        // the query text.
        return Objects.equals(this.query, other.query)
                && Objects.equals(this.matchAll, other.matchAll);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, matchAll);
    }

    @Override
    public String toString() {
        if (this.equals(MATCH_ALL)) {
            return MoreObjects.toStringHelper(this)
                    .addValue("MATCH_ALL")
                    .toString();
        } else {
            return MoreObjects.toStringHelper(this)
                    // matchAll is left out since it is always false here.
                    .add("query", query)
                    .toString();
        }
    }

    private Search(String query, boolean matchAll) {
        this.query = query;
        this.matchAll = matchAll;
    }
}
