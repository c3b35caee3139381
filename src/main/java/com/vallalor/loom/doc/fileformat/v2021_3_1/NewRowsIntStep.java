/*
 * Serves both as the plain integer step and as the base of the date step. The class is concrete,
 * so JSON naming this class gives a bare count, while a subclass adds a unit. Equality and hashing
 * look only at the count.
 */
package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;

import java.util.Objects;

/**
 * The increment between generated values. The subtype is stored under "newRowsStepType" as a class
 * name relative to this package.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "newRowsStepType")
public class NewRowsIntStep {
    /**
     * The count stays null when the JSON omits it, and no default is applied.
     */
    @JsonProperty("step")
    IntParameter step;

    public IntParameter getStep() {
        return step;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRowsIntStep)) {
            return false;
        }
        NewRowsIntStep other = (NewRowsIntStep) obj;
        return Objects.equals(step, other.step);
    }

    @Override
    public int hashCode() {
        // Hashes the count alone, matching equals.
        return Objects.hash(step);
    }
}
