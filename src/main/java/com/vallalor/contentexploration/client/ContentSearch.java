package com.vallalor.contentexploration.client;

import java.util.Objects;

/***
 * Represents an optional search to perform, specified as a query string.
 */
public class ContentSearch {
    /**
     * unspecified() stores an empty string. forQuery stores whatever it is given.
     */
    private final String query;
    private final boolean specified;

    public static ContentSearch forQuery(String query) {
        return new ContentSearch(query, true);
    }

    /**
     * getQuery still throws for this instance even though a query is stored, so callers must check
     * isSpecified first. Unlike ContentSort and ContentFilter, forQuery("") counts as specified.
     */
    public static ContentSearch unspecified() {
        return new ContentSearch("", false);
    }

    private ContentSearch(String query, boolean specified) {
        this.query = query;
        this.specified = specified;
    }

    /**
     * Returns true if the search query is present; false otherwise.
     */
    public boolean isSpecified() {
        return specified;
    }

    /**
     * Returns the query, or throws an exception if none was specified.
     */
    public String getQuery() {
        if (!isSpecified()) {
            throw new UnsupportedOperationException("ContentSearch has not been specified. Check this.isSpecified() before calling getQuery()");
        }
        return query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContentSearch that = (ContentSearch) o;
        return specified == that.specified &&
                query.equals(that.query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, specified);
    }

    @Override
    public String toString() {
        if (!specified)
            return "ContentSearch{unspecified}";
        return "ContentSearch{query='" + query + "'}";
    }

}
