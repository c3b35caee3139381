package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Whether the analyzer job of the given uuid was cancelled. */
public class AnalyzerCancellationResponse {
  @JsonProperty
  private final String uuid;
  @JsonProperty
  private final boolean cancelled;

  public AnalyzerCancellationResponse(String uuid, boolean cancelled) {
    this.uuid = uuid;
    this.cancelled = cancelled;
  }
}
