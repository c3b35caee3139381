package com.vallalor.loom.analyzers.clusteringAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for clusters of similar values of one field.
 */
public class FuzzyClusteringContext {
  @JsonProperty("fieldName")
  private String fieldName;

  public String getFieldName() {
    return fieldName;
  }
}
