package com.vallalor.loom.adp.suggestions.datastructures;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.OutputField;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a suggestion analyzer learned about the output of a flow node: its row count and the
 * signature of each analyzed column, in the order the columns were first seen.
 */
public class NodeSignature {
  @JsonProperty("rowCount")
  private Long rowCount;

  @JsonProperty("columns")
  private final Map<OutputField, ColumnSignature> columns = new LinkedHashMap<>();

  /** The column signatures, open for adding to. */
  public Map<OutputField, ColumnSignature> getColumns() {
    return columns;
  }

  public ColumnSignature getColumn(OutputField field) {
    return columns.get(field);
  }

  public void removeColumn(OutputField field) {
    columns.remove(field);
  }

  public void setRowCount(Long rowCount) {
    this.rowCount = rowCount;
  }
}
