/*
 * Adds a list of column-name parameters to the generic transform node. No constructor is declared,
 * so Jackson sets the package-private field directly, and equality adds the column list to the
 * parent's check.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Gets the full domain (all distinct values) of the named columns.
 */
public class GetFullDomainAnalysis extends TransformNode {
    /**
     * Left null when the JSON has no columnNames; the getter then returns null, not an empty list.
     */
    @JsonProperty("columnNames")
    List<StringParameter> columnNames;

    public List<StringParameter> getColumnNames() {
        return columnNames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetFullDomainAnalysis)) {
            return false;
        }
        // The parent check comes first, so nodes that differ in inherited fields are unequal even
        // when their column lists match.
        if (!super.equals(obj)) {
            return false;
        }
        GetFullDomainAnalysis other = (GetFullDomainAnalysis) obj;
        return Objects.equals(columnNames, other.columnNames);
    }

    @Override
    public int hashCode() {
        // Folds in the parent's hash so that it stays consistent with the parent check in equals.
        return Objects.hash(super.hashCode(), columnNames);
    }
}
