/*
 * A date column that stores its values as longs exactly as DateTimeColumnProvider does and adds
 * nothing beyond its own type; reads go through the inherited get and getAsDate.
 */
package com.vallalor.loom.lang.api.model.providers;

import java.nio.ByteBuffer;
import java.util.BitSet;

public final class DateColumnProvider extends DateTimeColumnProvider {

  public DateColumnProvider(String name, String type, int size, BitSet nullMap, long[] values, int batchNumber) {
    super(name, type, size, nullMap, values, batchNumber);
  }

  public DateColumnProvider(String name, String type, int size, BitSet nullMap, ByteBuffer buffer, int batchNumber) {
    super(name, type, size, nullMap, buffer, batchNumber);
  }

}
