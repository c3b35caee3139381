package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the distinct values of one column (second request form).
 */
public class DistinctValueListContextV2 {
  @JsonProperty("columnName")
  private String columnName;

  public String getColumnName() {
    return columnName;
  }
}
