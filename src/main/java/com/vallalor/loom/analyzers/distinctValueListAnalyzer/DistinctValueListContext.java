package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the distinct values of one column.
 */
public class DistinctValueListContext {
  @JsonProperty("columnName")
  private String columnName;

  public String getColumnName() {
    return columnName;
  }
}
