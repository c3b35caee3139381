/*
 * Reads and writes a one-field FlatBuffers table whose only field is a string offset; building
 * fills that slot between startTable and endTable, and reading finds it again through the vtable.
 */
package com.vallalor.data.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FlatBuffers table holding spatial metadata (the shape type).
 */
@SuppressWarnings("unused")
public final class Spatial extends Table {
  public static Spatial getRootAsSpatial(ByteBuffer _bb) { return getRootAsSpatial(_bb, new Spatial()); }
  /**
   * The int at the buffer's position is the root table's offset relative to that position, so
   * adding the position gives its absolute index; the call also switches the caller's buffer to
   * little-endian.
   */
  public static Spatial getRootAsSpatial(ByteBuffer _bb, Spatial obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Spatial __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 is field 0; __offset yields 0 when the field was never written, giving null.
   */
  public String shapeType() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer shapeTypeAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer shapeTypeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  /**
   * The offset must come from a string already built, such as builder.createString, since nothing
   * else can be created between startTable and endTable.
   */
  public static int createSpatial(FlatBufferBuilder builder,
      int shapeTypeOffset) {
    builder.startTable(1);
    Spatial.addShapeType(builder, shapeTypeOffset);
    return Spatial.endSpatial(builder);
  }

  public static void startSpatial(FlatBufferBuilder builder) { builder.startTable(1); }
  /**
   * The default 0 means an offset of 0 is not stored, so the field reads back as absent.
   */
  public static void addShapeType(FlatBufferBuilder builder, int shapeTypeOffset) { builder.addOffset(0, shapeTypeOffset, 0); }
  public static int endSpatial(FlatBufferBuilder builder) {
    // The returned table offset is what a caller passes to builder.finish or stores in a parent
    // table.
    int o = builder.endTable();
    return o;
  }
}
