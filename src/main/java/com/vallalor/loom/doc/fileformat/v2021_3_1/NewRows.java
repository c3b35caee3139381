package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.Objects;

/**
 * Adds the rows missing from a sequence of values (integers or dates), filling the other columns of
 * the new rows with the default value.
 */
public class NewRows extends TransformNode {
    @JsonProperty("newRowsGenerator")
    NewRowsGenerator newRowsGenerator;

    @JsonProperty("step")
    NewRowsIntStep step;

    @JsonProperty("globalDefaultValue")
    DefaultValueType globalDefaultValue;

    public NewRowsGenerator getNewRowsGenerator() {
        return newRowsGenerator;
    }

    public NewRowsIntStep getStep() {
        return step;
    }

    public DefaultValueType getGlobalDefaultValue() {
        return globalDefaultValue;
    }

    /**
     * What the other columns of a new row hold: null, zero, or the value of the row before.
     */
    public enum DefaultValueType {
        NULL,
        ZERO,
        LAST
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRows)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NewRows other = (NewRows) obj;
        return Objects.equals(newRowsGenerator, other.newRowsGenerator)
            && Objects.equals(step, other.step)
            && Objects.equals(globalDefaultValue, other.globalDefaultValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), newRowsGenerator, step, globalDefaultValue);
    }
}
