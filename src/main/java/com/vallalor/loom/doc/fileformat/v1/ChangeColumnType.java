/*
 * Maps column names to the type each column is changed to. Jackson fills the map through the
 * one-argument constructor, and equality compares the whole map after the TransformNode state.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.HashMap;
import java.util.Objects;

/**
 * Changes the data type of columns, keyed by column name.
 */
public class ChangeColumnType extends TransformNode {
    @JsonProperty("fieldTypeMappings")
    HashMap<String, ChangeColumnTypeDefinition> fieldTypeMappings;

    /**
     * Leaves the map null, so getFieldTypeMappings then returns null rather than an empty map.
     */
    public ChangeColumnType() {}

    @JsonCreator
    public ChangeColumnType(@JsonProperty("fieldTypeMappings") HashMap<String, ChangeColumnTypeDefinition> fieldTypeMappings) {
        this.fieldTypeMappings = fieldTypeMappings;
    }

    public HashMap<String, ChangeColumnTypeDefinition> getFieldTypeMappings() {
        return fieldTypeMappings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeColumnType)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChangeColumnType other = (ChangeColumnType) obj;
        // HashMap equality ignores entry order and compares each value with
        // ChangeColumnTypeDefinition.equals, so two steps match when every column maps to an equal
        // type and collation.
        return Objects.equals(fieldTypeMappings, other.fieldTypeMappings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fieldTypeMappings);
    }
}
