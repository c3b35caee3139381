/*
 * Holds one join condition as three string parameters that the JSON reader fills from the
 * comparator, leftExpression and rightExpression keys. Two conditions are equal when all three
 * fields match, and an absent value matches only another absent value. hashCode uses the same
 * three fields, so it stays consistent with equals.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * One join condition: a left and a right expression and the comparator between them.
 */
public class SimpleJoinCondition {
    @JsonProperty("comparator")
    StringParameter comparator;

    @JsonProperty("leftExpression")
    StringParameter leftExpression;

    @JsonProperty("rightExpression")
    StringParameter rightExpression;

    public StringParameter getComparator() {
        return comparator;
    }

    public StringParameter getLeftExpression() {
        return leftExpression;
    }

    public StringParameter getRightExpression() {
        return rightExpression;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleJoinCondition)) {
            return false;
        }
        SimpleJoinCondition other = (SimpleJoinCondition) obj;
        // Left and right are compared by position, so a condition and its mirror image with the
        // sides swapped are unequal.
        return Objects.equals(comparator, other.comparator)
            && Objects.equals(leftExpression, other.leftExpression)
            && Objects.equals(rightExpression, other.rightExpression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comparator, leftExpression, rightExpression);
    }
}
