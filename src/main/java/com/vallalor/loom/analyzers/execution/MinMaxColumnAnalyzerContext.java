package com.vallalor.loom.analyzers.execution;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the smallest and largest value of one column.
 */
public class MinMaxColumnAnalyzerContext {
  @JsonProperty("columnName")
  private String columnName;

  public String getColumnName() {
    return columnName;
  }

  public MinMaxColumnAnalyzerContext setColumnName(String columnName) {
    this.columnName = columnName;
    return this;
  }
}
