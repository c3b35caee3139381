/*
 * Provides a column of longs read through a LongBuffer that wraps either a long array or a
 * ByteBuffer; the given source is kept and the other stays null. DateTimeColumnProvider and
 * DateColumnProvider build on this class. The private constructor lets createWithNewBatch reuse
 * the same buffers under a new batch number, so the copy and the original share storage.
 */
package com.vallalor.loom.lang.api.model.providers;

import com.google.common.annotations.VisibleForTesting;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.BitSet;

public class LongColumnProvider extends AbstractColumnProvider {
  private final LongBuffer buffer;
  private final ByteBuffer underlyingByteBuffer;
  private final long[] underlyingLongArray;

  public LongColumnProvider(String name, String type, int size, BitSet nullMap, long[] values, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.buffer = LongBuffer.wrap(values);
    this.underlyingByteBuffer = null;
    this.underlyingLongArray = values;
  }

  public LongColumnProvider(String name, String type, int size, BitSet nullMap, ByteBuffer buffer, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    // Index 0 of the view is the ByteBuffer's current position, and the view follows its byte
    // order.
    this.buffer = buffer.asLongBuffer();
    this.underlyingByteBuffer = buffer;
    this.underlyingLongArray = null;
  }

  private LongColumnProvider(String name, String type, int size, BitSet nullMap, int batchNumber, LongBuffer buffer,
                    ByteBuffer underlyingByteBuffer, long[] underlyingLongArray) {
    super(name, type, size, nullMap, batchNumber);
    this.buffer = buffer;
    this.underlyingByteBuffer = underlyingByteBuffer;
    this.underlyingLongArray = underlyingLongArray;
  }

  public final long get(int i) {
    // An absolute read that leaves the buffer's position unchanged; an index outside the buffer
    // throws IndexOutOfBoundsException.
    return buffer.get(i);
  }

  /**
   * Create a clone of this provider that represents a different batch
   *
   * <p>This should ONLY be used in test code!
   *
   * @see AbstractColumnProvider
   */
  @VisibleForTesting
  public LongColumnProvider createWithNewBatch(int newBatchNumber) {
    // Name, type, size and null map are carried over as the getters return them; only the batch
    // number changes.
    return new LongColumnProvider(getName(), getType(), getSize(), getNullMap(), newBatchNumber, buffer,
        underlyingByteBuffer, underlyingLongArray);
  }

  public final LongBuffer getBuffer() {
    return buffer;
  }

  public ByteBuffer getUnderlyingByteBuffer() {
    return this.underlyingByteBuffer;
  }

  public long[] getUnderlyingLongArray() {
    return this.underlyingLongArray;
  }
}
