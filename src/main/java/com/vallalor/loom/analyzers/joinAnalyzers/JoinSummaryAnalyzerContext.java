package com.vallalor.loom.analyzers.joinAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the summary of a join, keyed on the field holding each row's join type.
 */
public class JoinSummaryAnalyzerContext {
  @JsonProperty("joinTypeFieldName")
  private String joinTypeFieldName;

  public String getJoinTypeFieldName() {
    return joinTypeFieldName;
  }
}
