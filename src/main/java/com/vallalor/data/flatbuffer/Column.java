/*
 * Reads and builds one column of a FlatBuffers table without copying. Each accessor looks up its
 * field through the vtable and reads straight from the buffer, and the static methods write a
 * column into a FlatBufferBuilder. Field index i lives at vtable offset 4 + 2i, so dataType is
 * index 0 at offset 4 and spatials is index 10 at offset 24. To build, create every vector and
 * nested table first, then start the column, add its fields and end it. An absent field reads as
 * 0, false, null or length 0.
 */
package com.vallalor.data.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FlatBuffers table holding one result column. dataType says which value vector is filled:
 * 1 bools, 2 integers (int64), 3 reals (double), 4 strings, 5 wstrings (UTF-16LE), 6 timestamps,
 * 7 dates, 8 times, 9 spatials. nulls has one entry per row.
 */
@SuppressWarnings("unused")
public final class Column extends Table {
  public static Column getRootAsColumn(ByteBuffer _bb) { return getRootAsColumn(_bb, new Column()); }
  /**
   * Sets the buffer to little-endian, which changes the caller's buffer, then follows the root
   * offset stored at the current position. With position 0 and 12 stored there, the table starts
   * at byte 12.
   */
  public static Column getRootAsColumn(ByteBuffer _bb, Column obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * Lets a caller reuse one Column object across many buffers or positions instead of allocating
   * each time.
   */
  public Column __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset returns 0 when the field was never written. That includes a dataType of 0, since the
   * builder skips values equal to the default.
   */
  public byte dataType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Element j is read at the vector start plus j times the element size. j is not compared with
   * nullsLength, so callers must keep it in range.
   */
  public boolean nulls(int j) { int o = __offset(6); return o != 0 ? 0 != bb.get(__vector(o) + j * 1) : false; }
  public int nullsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Returns null when the field is absent, otherwise a view onto the vector bytes.
   */
  public ByteBuffer nullsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public boolean bools(int j) { int o = __offset(8); return o != 0 ? 0 != bb.get(__vector(o) + j * 1) : false; }
  public int boolsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer boolsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Each integer is an 8 byte little-endian int64, hence the j * 8 step.
   */
  public long integers(int j) { int o = __offset(10); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int integersLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer integersAsByteBuffer() { return __vector_as_bytebuffer(10, 8); }
  public double reals(int j) { int o = __offset(12); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public int realsLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer realsAsByteBuffer() { return __vector_as_bytebuffer(12, 8); }
  /**
   * String elements are 4 byte offsets. __string follows the one at index j to the UTF-8 text and
   * decodes it.
   */
  public String strings(int j) { int o = __offset(14); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int stringsLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }
  public WString wstrings(int j) { return wstrings(new WString(), j); }
  /**
   * The element offset is followed with __indirect to the WString table, and the given obj is
   * reassigned to it. A returned object therefore changes if it is reused.
   */
  public WString wstrings(WString obj, int j) { int o = __offset(16); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int wstringsLength() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }
  public long timestamps(int j) { int o = __offset(18); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int timestampsLength() { int o = __offset(18); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer timestampsAsByteBuffer() { return __vector_as_bytebuffer(18, 8); }
  public long dates(int j) { int o = __offset(20); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int datesLength() { int o = __offset(20); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer datesAsByteBuffer() { return __vector_as_bytebuffer(20, 8); }
  public long times(int j) { int o = __offset(22); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int timesLength() { int o = __offset(22); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer timesAsByteBuffer() { return __vector_as_bytebuffer(22, 8); }
  public Spatial spatials(int j) { return spatials(new Spatial(), j); }
  /**
   * Spatial elements are found the same way as wstrings, through a 4 byte offset per element.
   */
  public Spatial spatials(Spatial obj, int j) { int o = __offset(24); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int spatialsLength() { int o = __offset(24); return o != 0 ? __vector_len(o) : 0; }

  public static int createColumn(FlatBufferBuilder builder,
      byte dataType,
      int nullsOffset,
      int boolsOffset,
      int integersOffset,
      int realsOffset,
      int stringsOffset,
      int wstringsOffset,
      int timestampsOffset,
      int datesOffset,
      int timesOffset,
      int spatialsOffset) {
    // Eleven slots, matching field indexes 0 to 10.
    builder.startTable(11);
    // The add order only affects layout, because readers find each field by the index in its add
    // call. An offset of 0 equals the default, so that field is left out and reads as absent.
    Column.addSpatials(builder, spatialsOffset);
    Column.addTimes(builder, timesOffset);
    Column.addDates(builder, datesOffset);
    Column.addTimestamps(builder, timestampsOffset);
    Column.addWstrings(builder, wstringsOffset);
    Column.addStrings(builder, stringsOffset);
    Column.addReals(builder, realsOffset);
    Column.addIntegers(builder, integersOffset);
    Column.addBools(builder, boolsOffset);
    Column.addNulls(builder, nullsOffset);
    Column.addDataType(builder, dataType);
    return Column.endColumn(builder);
  }

  public static void startColumn(FlatBufferBuilder builder) { builder.startTable(11); }
  public static void addDataType(FlatBufferBuilder builder, byte dataType) { builder.addByte(0, dataType, 0); }
  public static void addNulls(FlatBufferBuilder builder, int nullsOffset) { builder.addOffset(1, nullsOffset, 0); }
  /**
   * Elements are pushed from last to first because the builder writes backward, leaving data[0]
   * first in the finished vector.
   */
  public static int createNullsVector(FlatBufferBuilder builder, boolean[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addBoolean(data[i]); return builder.endVector(); }
  public static void addBools(FlatBufferBuilder builder, int boolsOffset) { builder.addOffset(2, boolsOffset, 0); }
  public static int createBoolsVector(FlatBufferBuilder builder, boolean[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addBoolean(data[i]); return builder.endVector(); }
  public static void addIntegers(FlatBufferBuilder builder, int integersOffset) { builder.addOffset(3, integersOffset, 0); }
  public static int createIntegersVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addReals(FlatBufferBuilder builder, int realsOffset) { builder.addOffset(4, realsOffset, 0); }
  public static int createRealsVector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static void addStrings(FlatBufferBuilder builder, int stringsOffset) { builder.addOffset(5, stringsOffset, 0); }
  /**
   * Takes offsets of strings already created with the builder, since nothing may be created while
   * a vector is open.
   */
  public static int createStringsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addWstrings(FlatBufferBuilder builder, int wstringsOffset) { builder.addOffset(6, wstringsOffset, 0); }
  public static int createWstringsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addTimestamps(FlatBufferBuilder builder, int timestampsOffset) { builder.addOffset(7, timestampsOffset, 0); }
  public static int createTimestampsVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addDates(FlatBufferBuilder builder, int datesOffset) { builder.addOffset(8, datesOffset, 0); }
  public static int createDatesVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addTimes(FlatBufferBuilder builder, int timesOffset) { builder.addOffset(9, timesOffset, 0); }
  public static int createTimesVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addSpatials(FlatBufferBuilder builder, int spatialsOffset) { builder.addOffset(10, spatialsOffset, 0); }
  /**
   * Likewise takes offsets of tables built beforehand.
   */
  public static int createSpatialsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endColumn(FlatBufferBuilder builder) {
    // The returned offset is what a parent vector or the builder's finish call takes.
    int o = builder.endTable();
    return o;
  }
}
