/*
 * Holds a set of ResolutionMode flags as a bit mask built by OR-ing each mode's value; the mask is
 * final and union returns a new object.
 */
package com.vallalor.publishedconnection.compilation;

/**
 * Resolution modes object that stores which resolution modes apply
 * as a bit mask.
 */
public class ResolutionModes {
  public static final ResolutionModes FULL_POLICY = new ResolutionModes(ResolutionMode.FULL_POLICY);
  public static final ResolutionModes BYPASS_POLICY = new ResolutionModes(ResolutionMode.BYPASS_POLICY);
  public static final ResolutionModes BYPASS_MODELLING = new ResolutionModes(ResolutionMode.BYPASS_MODELLING);
  public static final ResolutionModes EXTRACT_WITH_COLUMN_ID = new ResolutionModes(ResolutionMode.EXTRACT_WITH_COLUMN_ID);

  private final long modeMask;

  public ResolutionModes(ResolutionMode mode) {
    this.modeMask = mode.value;
  }

  public ResolutionModes(long modeMask) {
    this.modeMask = modeMask;
  }

  /**
   * An empty argument list yields mask 0, which contains no mode; passing the same mode twice sets
   * its bit once.
   */
  public ResolutionModes(ResolutionMode... resolutionModeArray) {
    long val = 0;
    for (ResolutionMode mode : resolutionModeArray) {
      val |= mode.value;
    }
    this.modeMask = val;
  }

  public ResolutionModes union(ResolutionModes other) {
    return new ResolutionModes(this.modeMask | other.modeMask);
  }

  public ResolutionModes union(ResolutionMode other) {
    return new ResolutionModes(this.modeMask | other.value);
  }

  /**
   * True only when every bit of the mode is set: FULL_POLICY with BYPASS_MODELLING gives 0x01|0x04
   * = 0x05, so BYPASS_MODELLING yields 0x05&0x04 = 0x04 (true) and BYPASS_POLICY yields 0x05&0x02
   * = 0 (false).
   */
  public boolean contains(ResolutionMode mode) {
    return (this.modeMask & mode.value) == mode.value;
  }
}
