package com.vallalor.voltron.datastore;

/**
 * A terms aggregation over one content field: at most limit buckets, ordered by value or by
 * document count.
 */
public class TermAggregation {
    private String field;
    private int limit;
    private boolean orderByValue;
    private boolean ascending;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isOrderByValue() {
        return orderByValue;
    }

    public void setOrderByValue(boolean orderByValue) {
        this.orderByValue = orderByValue;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
}
