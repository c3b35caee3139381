/*
 * Holds the column name and expression that the calculated-column steps share, and compares and
 * hashes them together with the TransformNode state. Two steps match only when both fields and the
 * base node match.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * A node that computes one column from an expression. The subclasses add a column or
 * replace an existing one.
 */
public abstract class CalculatedColumn extends TransformNode {
    @JsonProperty("columnName")
    StringParameter columnName;

    @JsonProperty("expression")
    StringExpressionParameter expression;

    /**
     * Leaves both fields null until they are assigned.
     */
    protected CalculatedColumn() {}

    protected CalculatedColumn(StringParameter columnName, StringExpressionParameter expression) {
        this.columnName = columnName;
        this.expression = expression;
    }

    public StringParameter getColumnName() {
        return columnName;
    }

    public StringExpressionParameter getExpression() {
        return expression;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculatedColumn)) {
            return false;
        }
        // The base TransformNode state must match before the column fields are looked at.
        if (!super.equals(obj)) {
            return false;
        }
        CalculatedColumn other = (CalculatedColumn) obj;
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(expression, other.expression);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, on top of the base hash, so equal steps
        // hash alike.
        return Objects.hash(super.hashCode(), columnName, expression);
    }
}
