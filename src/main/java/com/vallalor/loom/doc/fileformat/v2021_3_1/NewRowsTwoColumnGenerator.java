/*
 * Describes the per-row range generator by the names of the two columns that bound each row's
 * range. The output column name comes from NewRowsGenerator, and the base's type annotation writes
 * this subclass under newRowsGeneratorType with its minimal class name.
 */
package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * Makes one row for each step between the start column and the end column of each row.
 */
public class NewRowsTwoColumnGenerator extends NewRowsGenerator {
    /**
     * Both column names stay null when the JSON omits them.
     */
    @JsonProperty("startColumn")
    StringParameter startColumn;

    @JsonProperty("endColumn")
    StringParameter endColumn;

    public StringParameter getStartColumn() {
        return startColumn;
    }

    public StringParameter getEndColumn() {
        return endColumn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRowsTwoColumnGenerator)) {
            return false;
        }
        // The parent compares the new column name, and only then are the two bound columns
        // checked.
        if (!super.equals(obj)) {
            return false;
        }
        NewRowsTwoColumnGenerator other = (NewRowsTwoColumnGenerator) obj;
        return Objects.equals(startColumn, other.startColumn)
            && Objects.equals(endColumn, other.endColumn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), startColumn, endColumn);
    }
}
