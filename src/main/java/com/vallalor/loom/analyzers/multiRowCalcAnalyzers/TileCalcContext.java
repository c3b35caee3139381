package com.vallalor.loom.analyzers.multiRowCalcAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Asks for a tile calculation over the order-by columns.
 */
public class TileCalcContext {
  @JsonProperty("orderByColumns")
  private List<RankCalcContext.Column> orderByColumns;

  public List<RankCalcContext.Column> getOrderByColumns() {
    return orderByColumns;
  }
}
