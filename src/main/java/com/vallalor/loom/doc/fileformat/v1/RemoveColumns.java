/*
 * Holds a list of column names to remove, set by Jackson or the void setter. The list is compared
 * in order after the base node state.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Removes the named columns.
 */
public class RemoveColumns extends TransformNode {
    @JsonProperty("columnNames")
    List<StringParameter> columnNames;

    public List<StringParameter> getColumnNames() {
        return columnNames;
    }

    /**
     * Stores the list as given, without a copy.
     */
    public void setColumnNames(List<StringParameter> columnNames) {
        this.columnNames = columnNames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveColumns)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RemoveColumns other = (RemoveColumns) obj;
        // The same names in a different order make an unequal step, since List equality is
        // positional; two null lists match.
        return Objects.equals(columnNames, other.columnNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), columnNames);
    }
}
