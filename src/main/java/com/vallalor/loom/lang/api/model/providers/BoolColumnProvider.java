/*
 * Stores a column of booleans as a BitSet in which a set bit means true at that index, while nulls
 * are tracked separately in the null map passed to AbstractColumnProvider.
 */
package com.vallalor.loom.lang.api.model.providers;

import java.util.BitSet;

public final class BoolColumnProvider extends AbstractColumnProvider {
  private final BitSet values;

  public BoolColumnProvider(String name, String type, int size, BitSet nullMap, boolean[] valueArray,
                            int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.values = new BitSet();
    // Only true entries set bits, and the array length, not size, bounds the copy; reading any
    // index past the last set bit returns false.
    for (int i = 0; i < valueArray.length; i++) {
      if (valueArray[i]) {
        this.values.set(i);
      }
    }
  }

  public BoolColumnProvider(String name, String type, int size, BitSet nullMap, BitSet values, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.values = values;
  }

  public boolean get(int index) {
    return values.get(index);
  }

  public BitSet getValues() {
    return values;
  }
}
