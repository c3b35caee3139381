package com.vallalor.loom.analyzers.baseBinners;

/**
 * The axis continuous bins are cut along: the origin bin edges are counted from, and either a
 * fixed bin width (incrementValue) or the factor bin widths are chosen by (incrementFactor).
 */
public class ContinousAxisProperties {
  public final Object origin;
  public final Double incrementValue;
  public final Double incrementFactor;

  public ContinousAxisProperties(Object origin, Double incrementValue, Double incrementFactor) {
    this.origin = origin;
    this.incrementValue = incrementValue;
    this.incrementFactor = incrementFactor;
  }
}
