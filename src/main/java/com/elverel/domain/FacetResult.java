package com.elverel.domain;

/**
 * One value of a field of the listed items and how many items hold it.
 */
public class FacetResult {
    public final String value;
    public final long count;

    public FacetResult(String value, long count) {
        this.value = value;
        this.count = count;
    }
}
