package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonCreator;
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

  /** Also the timing as it was recorded, read back from where a run's status is kept. */
  @JsonCreator
  public AqlTiming(@JsonProperty("start") long start, @JsonProperty("end") long end, @JsonProperty("query") String query,
      @JsonProperty("nodeHash") String nodeHash, @JsonProperty("rowsTransmitted") long rowsTransmitted,
      @JsonProperty("errorMessage") String errorMessage) {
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
