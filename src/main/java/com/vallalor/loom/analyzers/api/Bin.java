/*
 * One bin of a binning result, mapped to JSON field by field. Bounds, inclusivity, sub-bins and
 * label are fixed at construction. Count, numValues and binStat stay open so a bin can gather rows
 * batch by batch through addToCount, addToNumValuesInBin and setBinStat. Equality and hash cover
 * every field, the mutable ones too.
 */
package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * One bin of a binning result: a value range with its bound inclusivity, the row count and the
 * number of distinct values in it, and optionally its sub-bins and per-value count range.
 */
public class Bin {
  @JsonProperty(value = "minVal")
  private final Object minVal;

  @JsonProperty(value = "minInclusive")
  private final boolean minInclusive;

  @JsonProperty(value = "maxVal")
  private final Object maxVal;

  @JsonProperty(value = "maxInclusive")
  private final boolean maxInclusive;

  @JsonProperty(value = "count")
  private long count;

  @JsonProperty(value = "numValues")
  private long numValues;

  /**
   * Null when the bin is not split; compared with Objects.equals, so null and an empty list make
   * different bins.
   */
  @Nullable
  @JsonProperty(value = "subBins")
  private final List<Bin> subBins;

  @Nullable
  @JsonProperty(value = "binStat")
  private BinStat binStat;

  /**
   * Null whenever the eight-argument constructor is used.
   */
  @Nullable
  @JsonProperty(value = "semanticRoleLabel")
  private final Boolean semanticRoleLabel;

  public Bin(Object minVal, boolean minInclusive, Object maxVal, boolean maxInclusive, long count,
             long numValues, List<Bin> subBins, BinStat binStat) {
    this(minVal, minInclusive, maxVal, maxInclusive, count, numValues, subBins, binStat, null);
  }

  @JsonCreator
  public Bin(@JsonProperty(value = "minVal") Object minVal,
             @JsonProperty(value = "minInclusive") boolean minInclusive,
             @JsonProperty(value = "maxVal") Object maxVal,
             @JsonProperty(value = "maxInclusive") boolean maxInclusive,
             @JsonProperty(value = "count") long count,
             @JsonProperty(value = "numValues") long numValues,
             @JsonProperty(value = "subBins") List<Bin> subBins,
             @JsonProperty(value = "binStat") BinStat binStat,
             @JsonProperty(value = "semanticRoleLabel") Boolean semanticRoleLabel) {
    this.minVal = minVal;
    this.minInclusive = minInclusive;
    this.maxVal = maxVal;
    this.maxInclusive = maxInclusive;
    this.count = count;
    this.numValues = numValues;
    this.subBins = subBins;
    this.binStat = binStat;
    this.semanticRoleLabel = semanticRoleLabel;
  }

  @Nullable
  public List<Bin> getSubBins() {
    return subBins;
  }

  /** Adds rows to the bin's count, as a continuous bin gathers its values. */
  public void addToCount(long addCount) {
    // For example a bin at 10 rows given 5 holds 15; a negative argument lowers the count, and the
    // long sum wraps past Long.MAX_VALUE.
    this.count += addCount;
  }

  /** Adds distinct values to the bin's value total. */
  public void addToNumValuesInBin(long addNumValues) {
    // Kept apart from count: a bin holding the values 3, 3 and 7 has count 3 and numValues 2.
    this.numValues += addNumValues;
  }

  public void setBinStat(BinStat binStat) {
    this.binStat = binStat;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Bin that = (Bin) o;
    // Because count, numValues and binStat take part, a bin changed after going into a hash set or
    // map no longer matches the hash it was stored under.
    return minInclusive == that.minInclusive && maxInclusive == that.maxInclusive
        && count == that.count && numValues == that.numValues
        && Objects.equals(minVal, that.minVal) && Objects.equals(maxVal, that.maxVal)
        && Objects.equals(subBins, that.subBins) && Objects.equals(binStat, that.binStat)
        && Objects.equals(semanticRoleLabel, that.semanticRoleLabel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(minVal, minInclusive, maxVal, maxInclusive, count, numValues, subBins,
        binStat, semanticRoleLabel);
  }
}
