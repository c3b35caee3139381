package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Result rows of a query: the column names and, per row, one value per column in that order.
 */
public class RowResult extends AnalysisResult {
    @JsonProperty("columnNames")
    private final List<String> columnNames;

    @JsonProperty("rows")
    private final List<List<Object>> rows;

    @JsonCreator
    public RowResult(@JsonProperty("version") long version,
                     @JsonProperty("columnNames") List<String> columnNames,
                     @JsonProperty("rows") List<List<Object>> rows) {
        super(version);
        this.columnNames = columnNames;
        this.rows = rows;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    public List<List<Object>> getRowValues() {
        return rows;
    }
}
