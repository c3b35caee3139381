package com.vallalor.loom.analyzers.adpAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Asks for suggestions over the given fields.
 */
public class SuggestionContext {
  @JsonProperty("fields")
  private List<String> fields;

  public List<String> getFields() {
    return fields;
  }
}
