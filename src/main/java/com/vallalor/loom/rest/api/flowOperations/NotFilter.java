/*
 * Filter subtype picked by the "not" type tag; its single inner filter can be any kind, including
 * another not, so filters nest.
 */
package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Keeps the rows the filter it holds drops. */
public class NotFilter extends Filter {
    private final Filter value;

    @JsonCreator
    public NotFilter(@JsonProperty("value") Filter value) {
        this.value = value;
    }

    public Filter getValue() {
        return value;
    }
}
