package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinStat;

/**
 * Builds the bins every binner shares.
 */
public final class BinnerHelpers {

  private BinnerHelpers() {
  }

  /** A bin of one value, both bounds inclusive, with its count and semantic role label. */
  public static Bin createSingleValueBin(Object value, long count, Boolean semanticRoleLabel) {
    return new Bin(value, true, value, true, count, 1, null, new BinStat(count, count), semanticRoleLabel);
  }

  /** The bin of the null rows; it holds one value (null) when there are any. */
  public static Bin createNullsBin(long numNulls) {
    return new Bin(null, true, null, true, numNulls, (numNulls > 0) ? 1 : 0, null,
        new BinStat(numNulls, numNulls));
  }
}
