package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/**
 * Replaces the values of an existing column with an expression computed from it.
 */
public class ModifyColumn extends CalculatedColumn {
    @JsonCreator
    public ModifyColumn(@JsonProperty("columnName") StringParameter columnName, @JsonProperty("expression") StringExpressionParameter expression) {
        super(columnName, expression);
    }
}
