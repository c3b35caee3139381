package com.vallalor.loom.analyzers.baseBinners;

/**
 * How many bins to make, and whether a null bin is made even when there are no nulls.
 */
public class BinCreationProperties {
  public final int maxBins;
  public final boolean alwaysIncludeNullBin;

  public BinCreationProperties(int maxBins) {
    this(maxBins, false);
  }

  public BinCreationProperties(int maxBins, boolean alwaysIncludeNullBin) {
    this.maxBins = maxBins;
    this.alwaysIncludeNullBin = alwaysIncludeNullBin;
  }
}
