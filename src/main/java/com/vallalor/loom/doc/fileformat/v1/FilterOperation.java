/*
 * Holds one filter expression for a transform step. Jackson or the setter assigns it, and equality
 * requires both the base node state and an equal expression.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;

import java.util.Objects;

/**
 * Keeps the rows for which the filter expression is true.
 */
public class FilterOperation extends TransformNode {
    /**
     * Stays null until set: a document without this key leaves it null, and two steps with null
     * expressions compare equal.
     */
    @JsonProperty("filterExpression")
    StringExpressionParameter filterExpression;

    public StringExpressionParameter getFilterExpression() {
        return filterExpression;
    }

    public void setFilterExpression(StringExpressionParameter filterExpression) {
        this.filterExpression = filterExpression;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterOperation)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FilterOperation other = (FilterOperation) obj;
        return Objects.equals(filterExpression, other.filterExpression);
    }

    @Override
    public int hashCode() {
        // Hashes the expression on top of the base hash, matching equals.
        return Objects.hash(super.hashCode(), filterExpression);
    }
}
