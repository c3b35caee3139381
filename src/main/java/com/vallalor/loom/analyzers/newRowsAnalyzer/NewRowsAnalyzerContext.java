package com.vallalor.loom.analyzers.newRowsAnalyzer;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

/**
 * Asks for the rows a step generated: newRowsColumn and generatedByColumn name the columns that
 * mark them, fields the columns returned, chunkIndex and chunkSize the page of rows.
 */
public class NewRowsAnalyzerContext {
  @JsonProperty("generatedByColumn")
  private String generatedByColumn;

  @JsonProperty("newRowsColumn")
  private String newRowsColumn;

  @JsonProperty("isGeneratedColumnName")
  private String isGeneratedColumnName;

  @JsonProperty("fields")
  private Set<String> fields;

  @JsonProperty("chunkIndex")
  private int chunkIndex;

  @JsonProperty("chunkSize")
  private int chunkSize;

  public String getGeneratedByColumn() {
    return generatedByColumn;
  }

  public String getNewRowsColumn() {
    return newRowsColumn;
  }

  public String getIsGeneratedColumnName() {
    return isGeneratedColumnName;
  }

  public Set<String> getFields() {
    return fields;
  }

  public int getChunkIndex() {
    return chunkIndex;
  }

  public int getChunkSize() {
    return chunkSize;
  }
}
