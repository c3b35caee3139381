/*
 * One field name read from or written to JSON under "name"; the JsonCreator constructor lets
 * Jackson fill the final field.
 */
package com.vallalor.loom.rest.api.nodeValidation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A field a node's expressions can name. */
public class FieldSymbol {
    @JsonProperty("name")
    private final String name;

    @JsonCreator
    public FieldSymbol(@JsonProperty("name") String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
