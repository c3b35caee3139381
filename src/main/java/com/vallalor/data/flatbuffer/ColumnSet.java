/*
 * Reads and writes a FlatBuffers table whose only field, slot 0, is a vector of offsets to Column
 * tables. Reading starts at getRootAsColumnSet, which sets little-endian order and follows the
 * root offset; columns and columnsLength then find the vector through the table's vtable. Writing
 * needs the Column tables built first: their offsets go to createColumnsVector, that vector's
 * offset to createColumnSet (or to start, add and end), and the result to finishColumnSetBuffer.
 */
package com.vallalor.data.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FlatBuffers root table of a query result chunk: one Column per result column.
 */
@SuppressWarnings("unused")
public final class ColumnSet extends Table {
  public static ColumnSet getRootAsColumnSet(ByteBuffer _bb) { return getRootAsColumnSet(_bb, new ColumnSet()); }
  /**
   * The int at the buffer's current position is the distance from there to the root table, so a
   * position of 8 holding 12 puts the table at 20.
   */
  public static ColumnSet getRootAsColumnSet(ByteBuffer _bb, ColumnSet obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ColumnSet __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Column columns(int j) { return columns(new Column(), j); }
  /**
   * __offset(4) is zero when the vector was never written, which gives null; otherwise element j
   * is the 4-byte offset at vector start plus j * 4, which __indirect turns into the Column's
   * position.
   */
  public Column columns(Column obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int columnsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createColumnSet(FlatBufferBuilder builder,
      int columnsOffset) {
    builder.startTable(1);
    ColumnSet.addColumns(builder, columnsOffset);
    return ColumnSet.endColumnSet(builder);
  }

  public static void startColumnSet(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addColumns(FlatBufferBuilder builder, int columnsOffset) { builder.addOffset(0, columnsOffset, 0); }
  /**
   * The builder fills its buffer from the back, so the offsets are added last to first to leave
   * data[0] as element 0.
   */
  public static int createColumnsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endColumnSet(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void finishColumnSetBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
