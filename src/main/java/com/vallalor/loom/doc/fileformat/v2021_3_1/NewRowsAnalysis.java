/*
 * Adds two column-name parameters to the new-rows node, both read from and written to JSON through
 * package-private fields. Equality and hashing first apply the NewRows checks, which in turn
 * include the TransformNode parent, and then compare the two names.
 */
package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * The analysis form of NewRows, which also marks each row as generated or not, and by which row.
 */
public class NewRowsAnalysis extends NewRows {
    /**
     * Stays null when the JSON omits it, because no default is applied here.
     */
    @JsonProperty("isGeneratedColumnName")
    StringParameter isGeneratedColumnName;

    @JsonProperty("generatedByColumnName")
    StringParameter generatedByColumnName;

    public StringParameter getIsGeneratedColumnName() {
        return isGeneratedColumnName;
    }

    public StringParameter getGeneratedByColumnName() {
        return generatedByColumnName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRowsAnalysis)) {
            return false;
        }
        // Hands the generator, step and default-value comparison to NewRows before the two added
        // names are compared.
        if (!super.equals(obj)) {
            return false;
        }
        NewRowsAnalysis other = (NewRowsAnalysis) obj;
        return Objects.equals(isGeneratedColumnName, other.isGeneratedColumnName)
            && Objects.equals(generatedByColumnName, other.generatedByColumnName);
    }

    @Override
    public int hashCode() {
        // Combines the NewRows hash with the two names, matching the fields that equals checks.
        return Objects.hash(super.hashCode(), isGeneratedColumnName, generatedByColumnName);
    }
}
