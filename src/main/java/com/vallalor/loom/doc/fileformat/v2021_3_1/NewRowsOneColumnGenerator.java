/*
 * Describes the single-column gap filler: the column to scan, plus optional start and end bounds
 * held as text parameters whether the column holds integers or dates. It inherits the output
 * column name from NewRowsGenerator. Through that base's type annotation, it is written with its
 * minimal class name under newRowsGeneratorType.
 */
package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * Fills the gaps between consecutive values of one column, optionally from a start value up to an
 * end value.
 */
public class NewRowsOneColumnGenerator extends NewRowsGenerator {
    @JsonProperty("columnName")
    StringParameter columnName;

    /**
     * Start and end stay null when the JSON omits them, because no default is filled in.
     */
    @JsonProperty("start")
    StringParameter start;

    @JsonProperty("end")
    StringParameter end;

    public StringParameter getColumnName() {
        return columnName;
    }

    public StringParameter getStart() {
        return start;
    }

    public StringParameter getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRowsOneColumnGenerator)) {
            return false;
        }
        // The parent compares the inherited new column name first, so generators that differ only
        // in that name are unequal.
        if (!super.equals(obj)) {
            return false;
        }
        NewRowsOneColumnGenerator other = (NewRowsOneColumnGenerator) obj;
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(start, other.start)
            && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        // Includes the parent's hash so that it agrees with the parent check in equals.
        return Objects.hash(super.hashCode(), columnName, start, end);
    }
}
