package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * How a NewRows node finds the gaps to fill. The subtype is stored under "newRowsGeneratorType" as
 * a class name relative to this package.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "newRowsGeneratorType")
public abstract class NewRowsGenerator {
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
        if (!(obj instanceof NewRowsGenerator)) {
            return false;
        }
        NewRowsGenerator other = (NewRowsGenerator) obj;
        return Objects.equals(newColumnName, other.newColumnName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(newColumnName);
    }
}
