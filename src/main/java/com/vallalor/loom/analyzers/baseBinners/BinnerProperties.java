package com.vallalor.loom.analyzers.baseBinners;

/**
 * How a binner orders and bins a column: sort direction, domain or frequency order, which values
 * (by semantic role) are binned, how bins are made and which part of the result is wanted.
 */
public class BinnerProperties {
  public final boolean ascending;
  /** True to order by domain value, false to order by frequency. */
  public final boolean byDomainOrder;
  public final BinnedValueState binnedValueState;
  public final BinCreationProperties binCreationProperties;
  public final BinPagingProperties pagingProperties;

  public BinnerProperties(boolean ascending, boolean byDomainOrder, BinnedValueState binnedValueState,
      BinCreationProperties binCreationProperties, BinPagingProperties pagingProperties) {
    this.ascending = ascending;
    this.byDomainOrder = byDomainOrder;
    this.binnedValueState = binnedValueState;
    this.binCreationProperties = binCreationProperties;
    this.pagingProperties = pagingProperties;
  }

  public BinCreationProperties getBinCreationProperties() {
    return binCreationProperties;
  }
}
