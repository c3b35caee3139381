package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/** Binds an input column to the new column. */
public class UnpivotColumnBinding extends UnpivotBinding {
    @JsonProperty("columnName")
    StringParameter columnName;

    public StringParameter getColumnName() {
        return columnName;
    }
}
