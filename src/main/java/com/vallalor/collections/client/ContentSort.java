/*
 * Holds a comma-separated sort string such as name desc,id and builds it field by field. withField
 * starts a new clause, and ascending, descending or direction set the direction of the latest one;
 * build joins the clauses in the order their fields were given. An unspecified sort holds an empty
 * string, which isSpecified treats like null.
 */
package com.vallalor.collections.client;

import java.util.Stack;
import java.util.stream.Collectors;

public final class ContentSort {

    private String sort;

    private ContentSort(String sort) {
        this.sort = sort;
    }

    public boolean isSpecified() {
        return sort != null && sort.length() > 0;
    }

    public String toQueryString() {
        return sort;
    }

    public static IContentSortBuilder withField(String fieldName) {
        return new Builder().withField(fieldName);
    }

    public static ContentSort unspecified(){
        return new ContentSort("");
    }

    public static class Builder implements IContentSortBuilder {

        private static final String SEPARATOR = ",";

        /**
         * Earlier clauses are pushed here as each new field begins; a Stack streams from the first
         * pushed element, so the order given is kept rather than reversed.
         */
        private Stack<Clause> stack = new Stack<>();
        private Clause currentClause;

        public Builder withField(String fieldName) {
            // Null only before the first field, so the first call has nothing to push.
            if (currentClause != null) {
                stack.push(currentClause);
            }

            currentClause = new Clause();
            currentClause.field = fieldName;

            return this;
        }

        public Builder withField(String fieldName, boolean ascending) {
            return withField(fieldName).direction(ascending);
        }

        public Builder ascending() {
            currentClause.direction = SortDirection.ASCENDING;
            return this;
        }

        public Builder descending() {
            currentClause.direction = SortDirection.DESCENDING;
            return this;
        }

        public Builder direction(boolean ascending) {
            return ascending ? ascending(): descending();
        }

        @Override
        public ContentSort build() {
            if (currentClause != null) {
                stack.push(currentClause);
            }

            // Example: withField("name").descending().withField("id").build() joins name desc and
            // id into name desc,id.
            String sort = stack
                    .stream()
                    .map(Clause::toString)
                    .collect(Collectors.joining(","));

            return new ContentSort(sort);
        }

        private static class Clause
        {
            String field;
            SortDirection direction = SortDirection.UNSPECIFIED;

            @Override
            public String toString() {
                // A clause whose direction was never set writes only its field name; otherwise a
                // space and asc or desc follow, e.g. name desc.
                return field + (direction == SortDirection.UNSPECIFIED ? "" : " " + direction.getToken());
            }
        }

        private enum SortDirection {
            ASCENDING("asc"),
            DESCENDING("desc"),
            UNSPECIFIED("")
            ;

            private String token;

            SortDirection(String token) {
                this.token = token;
            }

            public String getToken() {
                return token;
            }
        }
    }

    public interface IContentSortBuilder {

        ContentSort build();

        IContentSortBuilder withField(String fieldName);

        IContentSortBuilder withField(String fieldName, boolean ascending);

        IContentSortBuilder direction(boolean ascending);

        IContentSortBuilder ascending();

        IContentSortBuilder descending();
    }
}
