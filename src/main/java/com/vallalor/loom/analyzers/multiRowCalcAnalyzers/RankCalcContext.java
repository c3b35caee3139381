package com.vallalor.loom.analyzers.multiRowCalcAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Asks for a rank calculation over the ranked columns.
 */
public class RankCalcContext {
  @JsonProperty("rankedColumns")
  private List<Column> rankedColumns;

  public List<Column> getRankedColumns() {
    return rankedColumns;
  }

  /**
   * One column of the calculation.
   */
  public static class Column {
    @JsonProperty("columnName")
    private String columnName;

    public String getColumnName() {
      return columnName;
    }
  }
}
