package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The timing of one partition query of an analyzer: when the query returned its first result,
 * when the last result was read, how many rows came back, and the time spent analyzing them.
 */
public class AnalyzerPartitionTiming extends Timing {
  @JsonProperty("queryReturnedFirstResult")
  private long queryReturnedFirstResult = 0L;

  @JsonProperty("lastResultRead")
  private long lastResultRead = 0L;

  @JsonProperty("numResults")
  private long numResults = 0L;

  @JsonProperty("analysisResultsTime")
  private long analysisResultsTime = 0L;

  public void setQueryReturnedFirstResult(long queryReturnedFirstResult) {
    this.queryReturnedFirstResult = queryReturnedFirstResult;
  }

  public long getLastResultRead() {
    return lastResultRead;
  }

  public void setLastResultRead(long lastResultRead) {
    this.lastResultRead = lastResultRead;
  }

  public void setNumResults(long numResults) {
    this.numResults = numResults;
  }

  /** Adds milliseconds spent turning query results into analysis results. */
  public void addAnalysisResultsTime(long millis) {
    this.analysisResultsTime += millis;
  }
}
