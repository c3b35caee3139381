package com.vallalor.loom.analyzers.patternAnalyzers.context;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the split calculations of a field, worked out from a sample of its values.
 */
public class SplitContext {
  @JsonProperty("fieldName")
  private String fieldName;

  @JsonProperty("sampleSize")
  private int sampleSize;

  public String getFieldName() {
    return fieldName;
  }

  public int getSampleSize() {
    return sampleSize;
  }
}
