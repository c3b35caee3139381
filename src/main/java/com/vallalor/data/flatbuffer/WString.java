/*
 * Reads and writes a FlatBuffers table whose single field, slot 0, is a byte vector.
 * getRootAsWString sets little-endian order and follows the root offset, after which data,
 * dataLength and the two ByteBuffer views read the vector through the vtable. To write one, the
 * bytes go first to createDataVector, and the offset it returns goes to createWString or to start,
 * addData and end.
 */
package com.vallalor.data.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FlatBuffers table holding one wide (UTF-16LE) string as raw bytes.
 */
@SuppressWarnings("unused")
public final class WString extends Table {
  public static WString getRootAsWString(ByteBuffer _bb) { return getRootAsWString(_bb, new WString()); }
  public static WString getRootAsWString(ByteBuffer _bb, WString obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public WString __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The mask turns the signed byte into 0 to 255, so a stored byte of -1 reads as 255; an absent
   * vector reads as 0 for any j.
   */
  public int data(int j) { int o = __offset(4); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  public int dataLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer dataInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createWString(FlatBufferBuilder builder,
      int dataOffset) {
    builder.startTable(1);
    WString.addData(builder, dataOffset);
    return WString.endWString(builder);
  }

  public static void startWString(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(0, dataOffset, 0); }
  /**
   * Bytes are added last to first because the builder fills its buffer from the back, which keeps
   * data[0] at index 0.
   */
  public static int createDataVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  public static int endWString(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
