package com.vallalor.loom.lang.api.model.tuples;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Reads, compares and copies tuples stored as one column provider per member.
 */
public interface TupleAdaptor {
  /** The tuple at a row. */
  Tuple createTuple(AbstractColumnProvider[] columnProviders, int row);

  /** The member values at a row, null for a null member. */
  Comparable[] createMembers(AbstractColumnProvider[] columnProviders, int row);

  /** Orders the tuple at row1 of the first providers against the one at row2 of the second. */
  int compare(AbstractColumnProvider[] columnProviders, int row1, AbstractColumnProvider[] columnProviders2, int row2);

  /** Copies the tuple at row1 of src into row2 of the buffers. */
  void copy(AbstractColumnProvider[] src, int row1, TupleCopyState[] dest, int row2);
}
