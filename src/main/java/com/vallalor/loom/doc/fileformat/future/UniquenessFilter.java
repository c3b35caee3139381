/*
 * A transform node whose column list and filter type Jackson fills straight into package-private
 * fields; there are no setters. Equality is the node equality of the superclass plus these two
 * fields.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Keeps the rows whose values in the named columns occur once (Valid) or more than once (Invalid).
 */
public class UniquenessFilter extends TransformNode {
    @JsonProperty("columnNames")
    List<StringParameter> columnNames;

    /**
     * Stays null when the document omits the property, because the field has no default.
     */
    @JsonProperty("uniquenessFilterType")
    UniquenessFilterType uniquenessFilterType;

    public List<StringParameter> getColumnNames() {
        return columnNames;
    }

    public UniquenessFilterType getUniquenessFilterType() {
        return uniquenessFilterType;
    }

    public enum UniquenessFilterType {
        Undefined,
        Valid,
        Invalid
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UniquenessFilter)) {
            return false;
        }
        // The node fields of the superclass must match too, so two filters with the same columns
        // and type still differ if their node data differs.
        if (!super.equals(obj)) {
            return false;
        }
        UniquenessFilter other = (UniquenessFilter) obj;
        return Objects.equals(columnNames, other.columnNames)
            && Objects.equals(uniquenessFilterType, other.uniquenessFilterType);
    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash so that the hash stays consistent with equals, which also
        // checks the superclass.
        return Objects.hash(super.hashCode(), columnNames, uniquenessFilterType);
    }
}
