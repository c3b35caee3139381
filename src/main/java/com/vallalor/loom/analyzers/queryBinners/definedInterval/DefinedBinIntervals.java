package com.vallalor.loom.analyzers.queryBinners.definedInterval;

import java.util.ArrayList;
import java.util.List;

/**
 * Bins given in advance: the interval edges (bin i runs from edge i to edge i + 1), whether the
 * first bin includes its start and the last bin its end, and whether a null bin is made.
 */
public class DefinedBinIntervals {
  private List<Object> binIntervals = new ArrayList<>();
  private boolean startValueOfFirstBinInclusive = true;
  private boolean endValueOfLastBinInclusive = true;
  private boolean includeNulls = false;

  public List<Object> getBinIntervals() {
    return binIntervals;
  }

  public DefinedBinIntervals setBinIntervals(List<Object> binIntervals) {
    this.binIntervals = binIntervals;
    return this;
  }

  public boolean isStartValueOfFirstBinInclusive() {
    return startValueOfFirstBinInclusive;
  }

  public DefinedBinIntervals setIsStartValueOfFirstBinInclusive(boolean startValueOfFirstBinInclusive) {
    this.startValueOfFirstBinInclusive = startValueOfFirstBinInclusive;
    return this;
  }

  public boolean isEndValueOfLastBinInclusive() {
    return endValueOfLastBinInclusive;
  }

  public DefinedBinIntervals setIsEndValueOfLastBinInclusive(boolean endValueOfLastBinInclusive) {
    this.endValueOfLastBinInclusive = endValueOfLastBinInclusive;
    return this;
  }

  public boolean isIncludeNulls() {
    return includeNulls;
  }

  public DefinedBinIntervals setIncludeNulls(boolean includeNulls) {
    this.includeNulls = includeNulls;
    return this;
  }
}
