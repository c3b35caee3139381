/*
 * Describes how a binning result was produced: a result type, an optional hash kept as text, and
 * mutable lower and upper bounds, all read from and written to JSON by Jackson. The two shared
 * constants stand for discrete and predefined results with no hash and no bounds. Equality and
 * hashing take in all four fields.
 */
package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.annotations.VisibleForTesting;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Holder class for a result type.
 */
public class BinResultProperties {

  /**
   * Built with a null hash, and minVal and maxVal stay null unless set.
   */
  public static final BinResultProperties DISCRETE =
      new BinResultProperties(BinResultType.discrete, null);
  public static final BinResultProperties PREDEFINED =
      new BinResultProperties(BinResultType.predefined, null);

  @JsonProperty(value = "minVal")
  Object minVal;

  @JsonProperty(value = "maxVal")
  Object maxVal;

  @JsonProperty(value = "resultType")
  final BinResultType resultType;

  @JsonProperty(value = "resultHash")
  @Nullable
  final String resultHash;

  /**
   * Jackson creates instances here from type and hash only, then fills minVal and maxVal through
   * their annotated fields.
   */
  @JsonCreator
  public BinResultProperties(@JsonProperty(value = "resultType") BinResultType resultType,
                             @JsonProperty(value = "resultHash") String resultHash) {
    this.resultType = resultType;
    this.resultHash = resultHash;
  }

  public BinResultProperties(BinResultType resultType, long resultHash, Object minVal,
                             Object maxVal) {
    this.resultType = resultType;
    // The hash is kept as decimal text, so 42L becomes "42" and equals an instance read from JSON
    // with resultHash "42".
    this.resultHash = Long.toString(resultHash);
    this.minVal = minVal;
    this.maxVal = maxVal;
  }

  public BinResultType getResultType() {
    return resultType;
  }

  public Object getMinVal() {
    return minVal;
  }

  public void setMinVal(Object minVal) {
    this.minVal = minVal;
  }

  public Object getMaxVal() {
    return maxVal;
  }

  public void setMaxVal(Object maxVal) {
    this.maxVal = maxVal;
  }

  @VisibleForTesting
  public String getResultHash() {
    return resultHash;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof BinResultProperties) {
      BinResultProperties binResultProperties = (BinResultProperties) object;
      // Bounds count too, so two instances with the same type and hash but different minVal are
      // unequal.
      return Objects.equals(minVal, binResultProperties.minVal) &&
             Objects.equals(maxVal, binResultProperties.maxVal) &&
             Objects.equals(resultType, binResultProperties.resultType) &&
             Objects.equals(resultHash, binResultProperties.resultHash);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so calling setMinVal or setMaxVal changes the hash code.
    return Objects.hash(minVal, maxVal, resultType, resultHash);
  }
}
