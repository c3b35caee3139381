/*
 * Holds the ordered output fields of an endpoint and compares schemas by that list, so the same
 * fields in a different order give unequal schemas. The list is stored as given, not copied.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * The columns an output endpoint produces, in display order.
 */
public class Schema {
    /**
     * Shared schema with no columns; its list is immutable, so no caller can add to it.
     */
    public static final Schema EMPTY = new Schema(ImmutableList.of());

    @JsonProperty("columnSchema")
    public final List<OutputField> columnSchema;

    @JsonCreator
    public Schema(@JsonProperty("columnSchema") List<OutputField> columnSchema) {
        this.columnSchema = columnSchema;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Schema && Objects.equals(columnSchema, ((Schema) obj).columnSchema);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(columnSchema);
    }
}
