/*
 * Builds a FlatBuffers ColumnSet of three columns by hand and checks that FlatbufResultSetParser2
 * turns it into one column provider per field. Each provider is typed by the field type given
 * beside the field's name. longColumn writes the integer and timestamp columns, and the string
 * column is built inline.
 */
package com.vallalor.loom.lang.api.parsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.jupiter.api.Test;

class FlatbufResultSetParser2Test {

  /**
   * Values go into the timestamps vector when dataType is 6 and into the integers vector
   * otherwise. Both vectors are made before startColumn, since FlatBuffers allows no vector to be
   * built while a table is open.
   */
  private static int longColumn(FlatBufferBuilder builder, byte dataType, boolean[] nulls, long[] values) {
    int nullsOffset = Column.createNullsVector(builder, nulls);
    int valuesOffset = dataType == 6
        ? Column.createTimestampsVector(builder, values)
        : Column.createIntegersVector(builder, values);
    Column.startColumn(builder);
    Column.addDataType(builder, dataType);
    Column.addNulls(builder, nullsOffset);
    if (dataType == 6) {
      Column.addTimestamps(builder, valuesOffset);
    } else {
      Column.addIntegers(builder, valuesOffset);
    }
    return Column.endColumn(builder);
  }

  @Test
  void parsesAResultBatchIntoColumnProviders() {
    FlatBufferBuilder builder = new FlatBufferBuilder();
    // The second value 0 is only filler; its null flag is what makes it read as null.
    int realFromInts = longColumn(builder, (byte) 2, new boolean[] {false, true}, new long[] {7, 0});
    // 1999 and 5000 are expected back as 1 and 5.
    int stamps = longColumn(builder, (byte) 6, new boolean[] {false, false}, new long[] {1999, 5000});
    // Each string is created before the vector holding its offset, for the same reason no vector
    // is built inside a table.
    int nameValues = Column.createStringsVector(builder,
        new int[] {builder.createString("a"), builder.createString("b")});
    int nameNulls = Column.createNullsVector(builder, new boolean[] {false, false});
    Column.startColumn(builder);
    Column.addDataType(builder, (byte) 4);
    Column.addNulls(builder, nameNulls);
    Column.addStrings(builder, nameValues);
    int names = Column.endColumn(builder);
    // This order is the one the parser pairs, by index, with the field names and types.
    int columns = ColumnSet.createColumnsVector(builder, new int[] {realFromInts, stamps, names});
    ColumnSet.startColumnSet(builder);
    ColumnSet.addColumns(builder, columns);
    ColumnSet.finishColumnSetBuffer(builder, ColumnSet.endColumnSet(builder));
    // sizedByteArray takes only the finished bytes, so the wrapped buffer starts at the root
    // table.
    ByteBuffer buffer = ByteBuffer.wrap(builder.sizedByteArray());

    // Names and types line up by index with the columns: amount is real, at is datetime and name
    // is string.
    FlatbufResultSetParser2 parser = new FlatbufResultSetParser2(
        List.of("amount", "at", "name"), List.of("real", "datetime", "string"));
    // The 3 is the batch number that every provider records.
    AbstractColumnProvider[] providers = parser.parse(buffer, 3);

    assertEquals(3, providers.length);
    // an int64 column of a real field becomes doubles
    DoubleColumnProvider amount = (DoubleColumnProvider) providers[0];
    assertEquals(2, amount.getSize());
    assertEquals(7.0, amount.get(0));
    assertFalse(amount.isNull(0));
    assertTrue(amount.isNull(1));
    assertEquals(3, amount.getBatchNumber());
    // timestamps come in nanoseconds and are kept in microseconds
    LongColumnProvider at = (LongColumnProvider) providers[1];
    // 1999 becomes 1, not 2, so the conversion drops the remainder rather than rounding.
    assertEquals(1, at.get(0));
    assertEquals(5, at.get(1));
    StringColumnProvider name = (StringColumnProvider) providers[2];
    // The name comes from the list given to the parser; the buffer holds no names.
    assertEquals("name", name.getName());
    assertEquals("b", name.get(1));
  }
}
