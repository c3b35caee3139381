package com.vallalor.loom.lang.api.model.tuples;

import java.util.BitSet;

/**
 * A buffer tuple members are copied into, one per member: the values (an array of the member's
 * storage type, or a BitSet for booleans) and which rows are null.
 */
public class TupleCopyState {
  public final Object vals;
  public final BitSet nulls;

  public TupleCopyState(Object vals, BitSet nulls) {
    this.vals = vals;
    this.nulls = nulls;
  }
}
