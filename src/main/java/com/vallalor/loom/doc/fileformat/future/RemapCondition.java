/*
 * Holds one remapping condition as three string parameters: a comparator, a field expression and a
 * value expression. Jackson fills them by property name through the no-arg constructor, and bean
 * validation requires all three. Equality and hashing use all three values.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.validation.constraints.NotNull;

public class RemapCondition {

    @NotNull
    @JsonProperty("comparator")
    StringParameter comparator;
    @NotNull
    @JsonProperty("fieldExpression")
    StringParameter fieldExpression;
    @NotNull
    @JsonProperty("valueExpression")
    StringParameter valueExpression;

    public RemapCondition() {
    }

    /**
     * Stores the parameters as given, without checks, so nulls pass here and are caught only when
     * bean validation runs.
     */
    public RemapCondition(StringParameter comparator, StringParameter fieldExpression, StringParameter valueExpression) {
        this.comparator = comparator;
        this.fieldExpression = fieldExpression;
        this.valueExpression = valueExpression;
    }

    public StringParameter getComparator() {
        return comparator;
    }

    /**
     * These setters return void, unlike the chaining setters of the load and write classes.
     */
    public void setComparator(StringParameter comparator) {
        this.comparator = comparator;
    }

    public StringParameter getFieldExpression() {
        return fieldExpression;
    }

    public void setFieldExpression(StringParameter fieldExpression) {
        this.fieldExpression = fieldExpression;
    }

    public StringParameter getValueExpression() {
        return valueExpression;
    }

    public void setValueExpression(StringParameter valueExpression) {
        this.valueExpression = valueExpression;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemapCondition)) {
            return false;
        }
        final RemapCondition remapCondition = (RemapCondition) other;
        // Two conditions are equal only when all three parameters match pairwise by their own
        // equals.
        return Objects.equals(comparator, remapCondition.comparator) &&
                Objects.equals(fieldExpression, remapCondition.fieldExpression) &&
                Objects.equals(valueExpression, remapCondition.valueExpression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comparator, fieldExpression, valueExpression);
    }

}
