package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** Keeps the rows that any of the filters it holds keep. */
public class OrFilter extends Filter {
    private final List<Filter> values;

    @JsonCreator
    public OrFilter(@JsonProperty("values") List<Filter> values) {
        this.values = values;
    }

    public List<Filter> getValues() {
        return values;
    }
}
