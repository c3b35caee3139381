/*
 * Pairs a column name with its new name. Jackson builds the node through the annotated
 * two-argument constructor, and equality requires the base node state and both names to match.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * Renames a column.
 */
public class RenameColumn extends TransformNode {
    @JsonProperty("columnName")
    StringParameter columnName;

    @JsonProperty("rename")
    StringParameter rename;

    /**
     * Leaves both names null; with no setters, they stay null unless code in the package assigns
     * the fields.
     */
    public RenameColumn() {}

    /**
     * A key missing from the document arrives here as null.
     */
    @JsonCreator
    public RenameColumn(@JsonProperty("columnName") StringParameter columnName, @JsonProperty("rename") StringParameter rename) {
        this.columnName = columnName;
        this.rename = rename;
    }

    public StringParameter getColumnName() {
        return columnName;
    }

    public StringParameter getRename() {
        return rename;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenameColumn)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RenameColumn other = (RenameColumn) obj;
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(rename, other.rename);
    }

    @Override
    public int hashCode() {
        // Hashes both names over the base hash, as equals compares them.
        return Objects.hash(super.hashCode(), columnName, rename);
    }
}
