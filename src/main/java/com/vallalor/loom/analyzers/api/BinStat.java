/*
 * Immutable pair of the smallest and largest count any single value reaches in a bin, read from
 * and written to JSON as minCount and maxCount. Both numbers decide equality and hash, so two Bins
 * with equal stats compare equal on that field.
 */
package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The smallest and largest count of a single value inside a bin.
 */
public class BinStat {
  @JsonProperty(value = "minCount")
  private final long minCount;

  @JsonProperty(value = "maxCount")
  private final long maxCount;

  /**
   * Takes both counts as given; nothing checks minCount against maxCount.
   */
  @JsonCreator
  public BinStat(@JsonProperty(value = "minCount") long minCount,
                 @JsonProperty(value = "maxCount") long maxCount) {
    this.minCount = minCount;
    this.maxCount = maxCount;
  }

  public long getMinCount() {
    return minCount;
  }

  public long getMaxCount() {
    return maxCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BinStat that = (BinStat) o;
    return minCount == that.minCount && maxCount == that.maxCount;
  }

  @Override
  public int hashCode() {
    return Objects.hash(minCount, maxCount);
  }
}
