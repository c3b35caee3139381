/*
 * Holds the settings of a pivot step: the column whose values become new columns, the column whose
 * values fill them, a default aggregation, and the list of new columns, each pairing a pivot value
 * with its output name. Equality and hashing extend the base node's with all four fields.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Turns the values of the pivot column into columns holding the aggregated values of the
 * aggregate column.
 */
public class Pivot extends TransformNode {
    @JsonProperty("pivotColumnName")
    StringParameter pivotColumnName;

    @JsonProperty("aggregateColumnName")
    StringParameter aggregateColumnName;

    /**
     * A plain String rather than a parameter, so it is read from the document as given.
     */
    @JsonProperty("defaultAggregation")
    String defaultAggregation;

    /**
     * Compared in order in equals, so the same new columns listed in another order make two pivots
     * unequal.
     */
    @JsonProperty("newPivotColumns")
    List<PivotFieldValuePair> newPivotColumns;

    public StringParameter getPivotColumnName() {
        return pivotColumnName;
    }

    public StringParameter getAggregateColumnName() {
        return aggregateColumnName;
    }

    public String getDefaultAggregation() {
        return defaultAggregation;
    }

    public List<PivotFieldValuePair> getNewPivotColumns() {
        return newPivotColumns;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pivot)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Pivot other = (Pivot) obj;
        return Objects.equals(pivotColumnName, other.pivotColumnName)
            && Objects.equals(aggregateColumnName, other.aggregateColumnName)
            && Objects.equals(defaultAggregation, other.defaultAggregation)
            && Objects.equals(newPivotColumns, other.newPivotColumns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), pivotColumnName, aggregateColumnName, defaultAggregation, newPivotColumns);
    }
}
