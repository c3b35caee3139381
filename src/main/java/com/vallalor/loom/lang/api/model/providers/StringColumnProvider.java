/*
 * Provides a column of strings through a StringGetter, either supplied by the caller or an inner
 * adapter over a String array. Reads pass straight to that getter. createWithNewBatch builds a
 * second provider on the same getter, so the two share storage and differ only in batch number.
 */
package com.vallalor.loom.lang.api.model.providers;

import com.google.common.annotations.VisibleForTesting;

import java.nio.ByteBuffer;
import java.util.BitSet;

public final class StringColumnProvider extends ObjectColumnProvider<String> {
  private final StringGetter strings;

  private class ArrayStringGetter implements StringGetter {
    final String[] values;

    public ArrayStringGetter(String[] values) {
      this.values = values;
    }

    @Override
    public String get(int i) {
      return values[i];
    }

    @Override
    public ByteBuffer getUnderlyingBuffer() {
      // An array source has no byte buffer, so callers of getUnderlyingBuffer get null.
      return null;
    }
  }

  public interface StringGetter {
    String get(int i);
    ByteBuffer getUnderlyingBuffer();
  }

  public StringColumnProvider(String name, String type, int size, BitSet nullMap, String[] values, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.strings = new ArrayStringGetter(values);
  }

  public StringColumnProvider(String name, String type, int size, BitSet nullMap, StringGetter strings,
      int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.strings = strings;
  }

  @Override
  public final String get(int i) {
    return strings.get(i);
  }

  /**
   * Create a clone of this provider that represents a different batch
   *
   * <p>This should ONLY be used in test code!
   *
   * @see AbstractColumnProvider
   */
  @VisibleForTesting
  public StringColumnProvider createWithNewBatch(int newBatchNumber) {
    // The getter is shared, not copied, so the new batch reads exactly the same values.
    return new StringColumnProvider(getName(), getType(), getSize(), getNullMap(), strings, newBatchNumber);
  }

  public StringGetter getStringGetter() {
    return strings;
  }
}
