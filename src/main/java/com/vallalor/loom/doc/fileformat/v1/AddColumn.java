/*
 * Describes an add-column step as a column name and an expression. It holds no fields of its own,
 * so storage, equals and hashCode all come from CalculatedColumn.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/**
 * Adds a column computed from an expression.
 */
public class AddColumn extends CalculatedColumn {
    @JsonCreator
    public AddColumn(@JsonProperty("columnName") StringParameter columnName, @JsonProperty("expression") StringExpressionParameter expression) {
        super(columnName, expression);
    }
}
