package com.vallalor.loom.analyzers.multiRowCalcAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for a fixed level-of-detail calculation over its aggregation column.
 */
public class FixedLODCalcContext {
  @JsonProperty("aggregationColumn")
  private String aggregationColumn;

  public String getAggregationColumn() {
    return aggregationColumn;
  }
}
