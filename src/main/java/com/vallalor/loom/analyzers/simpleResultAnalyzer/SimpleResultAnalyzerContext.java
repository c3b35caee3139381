package com.vallalor.loom.analyzers.simpleResultAnalyzer;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for up to limit result rows; hwmColumn names the high-water-mark column, if any.
 */
public class SimpleResultAnalyzerContext {
  @JsonProperty("limit")
  private Integer limit;

  @JsonProperty("hwmColumn")
  private String hwmColumn;

  public Integer getLimit() {
    return limit;
  }

  public String getHwmColumn() {
    return hwmColumn;
  }
}
