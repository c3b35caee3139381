package com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks to publish the semantic role found for a field.
 */
public class SemanticRolePublisherContext {
  @JsonProperty("fieldName")
  private String fieldName;

  public String getFieldName() {
    return fieldName;
  }
}
