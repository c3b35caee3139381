package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.analyzers.api.AnalysisRange;

import javax.annotation.Nullable;

/**
 * Which part of a binning result is wanted: the value range to bin (all values if null), and the
 * single-value child bins to list, how many at most and from which value on.
 *
 * @param <T> the domain value type
 */
public class BinPagingProperties<T> {
  /** Every bin, with at most 300 child bins. */
  public static final BinPagingProperties ALL_BINS_300_Children =
      new BinPagingProperties<>(null, null, 300L, false);

  @Nullable
  public final AnalysisRange<T> restrictToRange;
  @Nullable
  public final T childrenStartValue;
  @Nullable
  public final Long childrenToReturn;
  @Nullable
  public final Boolean returnAllChildrenInBin;

  public BinPagingProperties(AnalysisRange<T> restrictToRange, T childrenStartValue, Long childrenToReturn,
      Boolean returnAllChildrenInBin) {
    this.restrictToRange = restrictToRange;
    this.childrenStartValue = childrenStartValue;
    this.childrenToReturn = childrenToReturn;
    this.returnAllChildrenInBin = returnAllChildrenInBin;
  }
}
