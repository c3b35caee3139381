package com.vallalor.loom.adp.suggestions.datastructures;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.loom.lang.api.OutputField;

import java.io.IOException;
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
  @JsonSerialize(keyUsing = FieldNameKeySerializer.class)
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

  /** Writes a column signature under its field's name. */
  public static class FieldNameKeySerializer extends JsonSerializer<OutputField> {
    @Override
    public void serialize(OutputField field, JsonGenerator gen, SerializerProvider provider) throws IOException {
      gen.writeFieldName(field.name);
    }
  }
}
