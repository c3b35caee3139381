/*
 * Adds one StringParameter, the analysis column, to the JSON fields of the rich discrete value
 * filter.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * The analysis form of the rich discrete value filter, which profiles the analysis column.
 */
public class RichDiscreteValueFilterAnalysis extends RichDiscreteValueFilter {
    @JsonProperty("analysisColumn")
    StringParameter analysisColumn;

    public StringParameter getAnalysisColumn() {
        return analysisColumn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichDiscreteValueFilterAnalysis)) {
            return false;
        }
        // The parent checks the filter's own settings first, so only the analysis column is left
        // to compare here.
        if (!super.equals(obj)) {
            return false;
        }
        RichDiscreteValueFilterAnalysis other = (RichDiscreteValueFilterAnalysis) obj;
        return Objects.equals(analysisColumn, other.analysisColumn);
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the analysis column, matching what equals compares.
        return Objects.hash(super.hashCode(), analysisColumn);
    }
}
