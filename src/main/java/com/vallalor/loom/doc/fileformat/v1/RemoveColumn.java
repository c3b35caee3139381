/*
 * Holds the name of one column to remove. The setter returns the node for chaining, and equals and
 * hashCode are left to the base class.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/** Removes one column from the step's input. */
public class RemoveColumn extends TransformNode {
    @JsonProperty("columnName")
    StringParameter columnName;

    public StringParameter getColumnName() {
        return columnName;
    }

    public RemoveColumn setColumnName(StringParameter columnName) {
        this.columnName = columnName;
        return this;
    }
}
