/*
 * Pairs a target type name with an optional collation. Equality and hashing use both strings,
 * which lets it serve as a map value in ChangeColumnType.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The data type (and collation) a column is changed to.
 */
public class ChangeColumnTypeDefinition {
    @JsonProperty("type")
    String type;

    @JsonProperty("collation")
    String collation;

    /**
     * A key missing from the document reaches this constructor as null.
     */
    @JsonCreator
    public ChangeColumnTypeDefinition(@JsonProperty("type") String type, @JsonProperty("collation") String collation) {
        this.type = type;
        this.collation = collation;
    }

    public String getType() {
        return type;
    }

    public String getCollation() {
        return collation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeColumnTypeDefinition)) {
            return false;
        }
        ChangeColumnTypeDefinition other = (ChangeColumnTypeDefinition) obj;
        // Objects.equals counts two null collations as equal, so a definition without a collation
        // matches only another definition without one.
        return Objects.equals(type, other.type)
            && Objects.equals(collation, other.collation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, collation);
    }
}
