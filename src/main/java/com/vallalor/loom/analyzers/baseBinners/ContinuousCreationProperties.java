package com.vallalor.loom.analyzers.baseBinners;

/**
 * Creation properties of continuous bins: their count plus the axis they are cut along.
 */
public class ContinuousCreationProperties extends BinCreationProperties {
  public final ContinousAxisProperties axisProperties;

  public ContinuousCreationProperties(int maxBins, boolean alwaysIncludeNullBin,
      ContinousAxisProperties axisProperties) {
    super(maxBins, alwaysIncludeNullBin);
    this.axisProperties = axisProperties;
  }
}
