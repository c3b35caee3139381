package com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks which values of a field match a semantic role.
 */
public class SemanticRoleFilterContext {
  @JsonProperty("fieldName")
  private String fieldName;

  public String getFieldName() {
    return fieldName;
  }
}
