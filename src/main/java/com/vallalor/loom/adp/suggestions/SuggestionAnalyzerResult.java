package com.vallalor.loom.adp.suggestions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.adp.suggestions.datastructures.NodeSignature;
import com.vallalor.loom.analyzers.api.AnalysisResult;

/**
 * The result of a suggestion analyzer: the signature of the node output it analyzed, from which
 * cleaning suggestions are made.
 */
public class SuggestionAnalyzerResult extends AnalysisResult {
  @JsonProperty("nodeSignature")
  private final NodeSignature nodeSignature;

  public SuggestionAnalyzerResult(long version, NodeSignature nodeSignature) {
    super(version);
    this.nodeSignature = nodeSignature;
  }
}
