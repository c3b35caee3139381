package com.vallalor.loom.analyzers.adpAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Asks for suggestions over the given fields, from a sample of up to sampleSize values per field
 * (0 or absent: the analyzer's default).
 */
public class SuggestionContext {
  @JsonProperty("fields")
  private List<String> fields;

  @JsonProperty("sampleSize")
  private long sampleSize;

  public List<String> getFields() {
    return fields;
  }

  public long getSampleSize() {
    return sampleSize;
  }
}
