package com.vallalor.loom.lang.api.model.providers;

import java.util.BitSet;

/** A column whose values are objects (strings, spatial shapes). */
public abstract class ObjectColumnProvider<T> extends AbstractColumnProvider {

  protected ObjectColumnProvider(String name, String type, int size, BitSet nullMap,
      int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
  }

  /** The value of row i. */
  public abstract T get(int i);
}
