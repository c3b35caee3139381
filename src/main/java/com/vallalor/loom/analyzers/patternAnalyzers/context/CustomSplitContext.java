package com.vallalor.loom.analyzers.patternAnalyzers.context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;

/**
 * Asks for the calculations splitting a field on a given delimiter, in the given mode and into the
 * given number of parts.
 */
public class CustomSplitContext extends SplitContext {
  @JsonProperty("splitDelimiter")
  private String splitDelimiter;

  @JsonProperty("splitMode")
  private CustomSplitMode splitMode;

  @JsonProperty("numSplits")
  private int numSplits;

  public String getSplitDelimiter() {
    return splitDelimiter;
  }

  public CustomSplitMode getSplitMode() {
    return splitMode;
  }

  public int getNumSplits() {
    return numSplits;
  }
}
