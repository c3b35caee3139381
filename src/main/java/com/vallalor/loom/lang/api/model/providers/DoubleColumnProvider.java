/*
 * Provides a column of doubles read from either a double array or a ByteBuffer, always through a
 * DoubleBuffer view. The source that was given is kept for callers and the other one stays null.
 * Reads round each finite value to 14 decimal places before returning it.
 */
package com.vallalor.loom.lang.api.model.providers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.util.BitSet;

import javax.annotation.Nullable;

public final class DoubleColumnProvider extends AbstractColumnProvider {
  private final DoubleBuffer buffer;
  public static final int FLOATING_NUMBERT_PRECISION = 14;

  @Nullable
  private final ByteBuffer underlyingByteBuffer;
  @Nullable
  private final double[] underlyingDoubleArray;

  public DoubleColumnProvider(String name, String type, int size, BitSet nullMap, double[] values, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.buffer = DoubleBuffer.wrap(values);
    this.underlyingByteBuffer = null;
    this.underlyingDoubleArray = values;
  }

  public DoubleColumnProvider(String name, String type, int size, BitSet nullMap, ByteBuffer buffer, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    // The view starts at the ByteBuffer's current position and uses its byte order, so both have
    // to be set before construction.
    this.buffer = buffer.asDoubleBuffer();
    this.underlyingByteBuffer = buffer;
    this.underlyingDoubleArray = null;
  }

  public final double get(int index) {
    final double doubleValue = buffer.get(index);
    // Add checks if the double Value is NaN or infinity. Double.infinity and Double.NaN cannot be
    // Converted into a BigDecimal. Exception message:  Infinite or NaN
    if (!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue)) {
      final BigDecimal bigDecimalValue = new BigDecimal(doubleValue)
              .setScale(FLOATING_NUMBERT_PRECISION, RoundingMode.HALF_EVEN);
      return bigDecimalValue.doubleValue();
    } else {
      return doubleValue;
    }
  }

  @Nullable
  public ByteBuffer getUnderlyingByteBuffer() {
    return this.underlyingByteBuffer;
  }

  @Nullable
  public double[] getUnderlyingDoubleArray() {
    return this.underlyingDoubleArray;
  }
}
