/*
 * Turns a data set into the JSON body of a predict request's rows: one outer array holding one
 * inner array for each row, with cells read in the order getColumns gives. Each non-null cell
 * becomes a JSON string whose form depends on its column's type, and a null cell becomes a JSON
 * null.
 */
package com.vallalor.loom.salesforce.prediction.service;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.utils.DateUtils;

import java.io.IOException;
import java.util.List;

/**
 * Writes a data set as the rows of a predict request: an array a row, each value as text (dates
 * as ISO dates), nulls as null.
 */
public class SalesforceDataSetToRowsSerializer extends StdSerializer<DataSet> {

  /**
   * Tells Jackson's StdSerializer base which type this serializer handles.
   */
  public SalesforceDataSetToRowsSerializer() {
    super(DataSet.class);
  }

  @Override
  public void serialize(DataSet data, JsonGenerator gen, SerializerProvider provider) throws IOException {
    List<Column> columns = data.getColumns();
    gen.writeStartArray();
    // Cells are looked up by column position, so each row's data must have at least as many
    // entries as there are columns, or values.get throws.
    for (int row = 0; row < data.rowCount(); row++) {
      List<Object> values = data.getRowData(row);
      gen.writeStartArray();
      for (int i = 0; i < columns.size(); i++) {
        Object value = values.get(i);
        // The null check comes before the type switch, so DateUtils is never handed a null.
        if (value == null) {
          gen.writeNull();
        } else {
          switch (columns.get(i).getType()) {
            case DATE:
              gen.writeString(DateUtils.toISODate(value));
              break;
            case DATETIME:
              gen.writeString(DateUtils.toISODateTime(value));
              break;
            // Numbers and booleans are written as strings too: an INT 42 becomes "42", not 42.
            default:
              gen.writeString(String.valueOf(value));
          }
        }
      }
      gen.writeEndArray();
    }
    // A data set with no rows writes just [].
    gen.writeEndArray();
  }
}
