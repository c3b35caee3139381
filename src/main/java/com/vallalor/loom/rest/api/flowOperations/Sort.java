/*
 * One sort key as sent in JSON: a field name and a direction, both fixed once Jackson builds it
 * through the constructor.
 */
package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Sorts the rows a request returns by a field. */
public class Sort {
    private final String field;
    private final boolean ascending;

    /**
     * With Jackson's defaults, an absent ascending property binds false, so isAscending reports
     * false.
     */
    @JsonCreator
    public Sort(@JsonProperty("field") String field, @JsonProperty("ascending") boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    public String getField() {
        return field;
    }

    public boolean isAscending() {
        return ascending;
    }
}
