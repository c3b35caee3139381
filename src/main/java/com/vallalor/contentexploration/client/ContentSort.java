/*
 * Builds a sort specification as a comma-separated list of field clauses, each optionally followed
 * by asc or desc. The Builder keeps the clause being edited in currentClause. withField() pushes
 * that clause onto a stack before starting a new one, and the direction methods change only the
 * current clause, so a direction applies to the most recently named field. build() pushes the last
 * clause and joins all clauses in the order their fields were added, since streaming a Stack walks
 * it from bottom to top.
 */
package com.vallalor.contentexploration.client;

import java.util.Objects;
import java.util.Stack;
import java.util.stream.Collectors;

public class ContentSort {
    private String sort;

    /**
     * Instances come only from Builder.build() or unspecified().
     */
    private ContentSort(String sort) {this.sort = sort;}

    /**
     * An empty string, from unspecified() or from a builder with no clauses, counts as
     * unspecified.
     */
    public boolean isSpecified() { return this.sort != null && this.sort.length() > 0; }

    public String toQueryString() {
        return this.sort;
    }

    public static IContentSortBuilder withField(String fieldName) {
        return new Builder().withField(fieldName);
    }

    public static ContentSort unspecified() {
        return new ContentSort("");
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        ContentSort that = (ContentSort)o;
        // The sort text is non-null for every instance made by the shown factories, so it can be
        // dereferenced here.
        return sort.equals(that.sort);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(sort);
    }

    @Override
    public String toString()
    {
        return "ContentSort{" +
                "sort='" + sort + '\'' +
                '}';
    }

    public interface IContentSortBuilder {
        ContentSort build();
        IContentSortBuilder withField(String fieldName);
        IContentSortBuilder withField(String fieldName, boolean ascending);
        IContentSortBuilder direction(boolean ascending);
        IContentSortBuilder ascending();
        IContentSortBuilder descending();
    }

    public static class Builder implements IContentSortBuilder {
        private static final String SEPARATOR = ",";

        private Stack<Clause> stack = new Stack<>();
        private Clause currentClause;

        /**
         * Example: withField("a").descending().withField("b") builds a desc,b.
         */
        public Builder withField(String fieldName) {
            if(currentClause != null) stack.push(currentClause);
            currentClause = new Clause();
            currentClause.field = fieldName;
            return this;
        }

        public Builder withField(String fieldName, boolean ascending) {
            return withField(fieldName)
                    .direction(ascending);
        }

        public Builder ascending() {
            // Needs a prior withField(). It sets the current clause's direction and replaces any
            // earlier one.
            currentClause.direction = SortDirection.ASCENDING;
            return this;
        }

        public Builder descending() {
            currentClause.direction = SortDirection.DESCENDING;
            return this;
        }

        public Builder direction(boolean ascending) {
            return ascending ? ascending() : descending();
        }

        public ContentSort build() {
            if(currentClause != null) stack.push(currentClause);
            String sort = stack.stream()
                    .map(Clause::toString)
                    .collect(Collectors.joining(SEPARATOR));
            return new ContentSort(sort);
        }

        private static class Clause {
            String field;
            SortDirection direction;

            Clause() {
                direction = SortDirection.UNSPECIFIED;
            }

            @Override
            public String toString() {
                // With an unspecified direction the clause is the field alone; otherwise the field
                // and the token are separated by a space, for example name desc.
                return field + (direction == SortDirection.UNSPECIFIED ? "" : " " + direction.getToken());
            }
        }

        /**
         * The tokens are asc and desc; UNSPECIFIED has an empty token, and Clause never prints it.
         */
        private enum SortDirection {
            ASCENDING("asc"),
            DESCENDING("desc"),
            UNSPECIFIED("")
            ;

            private String token;
            SortDirection (String token) {
                this.token = token;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
