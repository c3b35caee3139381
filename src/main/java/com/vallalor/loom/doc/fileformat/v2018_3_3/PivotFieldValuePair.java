package com.vallalor.loom.doc.fileformat.v2018_3_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * One value of the pivot column that becomes a new column, and the name of that column.
 */
public class PivotFieldValuePair {
    @JsonProperty("newColumnName")
    StringParameter newColumnName;

    public StringParameter getNewColumnName() {
        return newColumnName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PivotFieldValuePair)) {
            return false;
        }
        PivotFieldValuePair other = (PivotFieldValuePair) obj;
        return Objects.equals(newColumnName, other.newColumnName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(newColumnName);
    }
}
