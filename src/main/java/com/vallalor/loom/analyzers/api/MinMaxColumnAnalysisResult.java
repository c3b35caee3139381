/*
 * Immutable analysis result naming a column and holding its minimum and maximum as plain Objects,
 * so any value type of the column fits. It reads from and writes to JSON under the same names,
 * with version passed on to AnalysisResult.
 */
package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The smallest and largest value of one column; both are null when the column has no values.
 */
public class MinMaxColumnAnalysisResult extends AnalysisResult {
    @JsonProperty("columnName")
    private final String columnName;

    @JsonProperty("minValue")
    private final Object minValue;

    @JsonProperty("maxValue")
    private final Object maxValue;

    @JsonCreator
    public MinMaxColumnAnalysisResult(@JsonProperty("version") long version,
                                      @JsonProperty("columnName") String columnName,
                                      @JsonProperty("minValue") Object minValue,
                                      @JsonProperty("maxValue") Object maxValue) {
        // Starts the inherited error list empty; errors can be added later through getErrors.
        super(version);
        this.columnName = columnName;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object getMinValue() {
        return minValue;
    }

    public Object getMaxValue() {
        return maxValue;
    }
}
