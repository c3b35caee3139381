package com.vallalor.loom.analyzers.baseBinners;

/**
 * Binner properties of a real column, whose continuous bins are cut along an axis.
 */
public class DoubleBinnerProperties extends BinnerProperties {

  public DoubleBinnerProperties(boolean ascending, boolean byDomainOrder, BinnedValueState binnedValueState,
      ContinuousCreationProperties binCreationProperties, BinPagingProperties<Double> pagingProperties) {
    super(ascending, byDomainOrder, binnedValueState, binCreationProperties, pagingProperties);
  }
}
