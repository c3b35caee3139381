package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The timing of one query run for a flow node: its span, the node (by hash) it ran for, the rows
 * it returned and its error, if any.
 */
public class AqlTiming extends Timing {
  @JsonProperty("query")
  private final String query;

  @JsonProperty("nodeHash")
  private final String nodeHash;

  @JsonProperty("rowsTransmitted")
  private final long rowsTransmitted;

  @JsonProperty("errorMessage")
  private final String errorMessage;

  public AqlTiming(long start, long end, String query, String nodeHash, long rowsTransmitted,
      String errorMessage) {
    this.start = start;
    this.end = end;
    this.query = query;
    this.nodeHash = nodeHash;
    this.rowsTransmitted = rowsTransmitted;
    this.errorMessage = errorMessage;
  }

  public long getRowsTransmitted() {
    return rowsTransmitted;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
