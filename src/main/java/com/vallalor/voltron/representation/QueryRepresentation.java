/*
 * Holds a single filter string, written by setFilter and read through getFilterString.
 */
package com.vallalor.voltron.representation;

public class QueryRepresentation {
    private String filter;

    public String getFilterString() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
