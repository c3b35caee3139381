package com.vallalor.voltron.datastore;

import com.vallalor.voltron.representation.AutocompleteRepresentation;

/**
 * An autocomplete request: the text typed so far and the number of completions wanted (by default
 * as many as the autocomplete representation names).
 */
public class CompletionRequest {
    private String query;
    private int limit = AutocompleteRepresentation.DEFAULT_COMPLETIONS_LIMIT;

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
