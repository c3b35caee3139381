package com.vallalor.loom.lang.api.model.providers;

import com.vallalor.loom.lang.api.model.tuples.TupleAdaptor;

import java.util.BitSet;

/**
 * A tuple-valued column: one column provider per member, read row by row through a tuple
 * adaptor. A row is never null as a whole; its members may be.
 */
public final class TupleColumnProvider extends ObjectColumnProvider<Comparable[]> {
  private final AbstractColumnProvider[] members;
  private final TupleAdaptor tupleAdaptor;

  public TupleColumnProvider(String name, int size, AbstractColumnProvider[] members, TupleAdaptor tupleAdaptor,
      int batchNumber) {
    super(name, "tuple", size, new BitSet(), batchNumber);
    this.members = members;
    this.tupleAdaptor = tupleAdaptor;
  }

  /** The member values of row i. */
  @Override
  public Comparable[] get(int i) {
    return tupleAdaptor.createMembers(members, i);
  }

  public AbstractColumnProvider[] getMembers() {
    return members;
  }
}
