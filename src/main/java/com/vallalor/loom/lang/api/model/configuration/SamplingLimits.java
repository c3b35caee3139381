/*
 * Holds the largest number of rows sampling may take; getDefault gives 1024 * 1024 = 1,048,576
 * rows.
 */
package com.vallalor.loom.lang.api.model.configuration;

public class SamplingLimits {
  private static final long DEFAULT_SAMPLING_MAX_ROW_LIMIT = 1024 * 1024L;

  private long samplingMaxRowLimit;

  public SamplingLimits(long samplingMaxRowLimit) {
    this.samplingMaxRowLimit = samplingMaxRowLimit;
  }

  public long getSamplingMaxRowLimit() {
    return samplingMaxRowLimit;
  }

  public static SamplingLimits getDefault() {
    return new SamplingLimits(DEFAULT_SAMPLING_MAX_ROW_LIMIT);
  }
}
