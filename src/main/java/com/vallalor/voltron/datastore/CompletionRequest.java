package com.vallalor.voltron.datastore;

/**
 * An autocomplete request: the text typed so far and the number of completions wanted.
 */
public class CompletionRequest {
    private String query;
    private int limit;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
