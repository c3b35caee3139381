/*
 * Holds the output of a binning analysis: an optional list of bins and optional result properties,
 * with version and errors passed up to AnalysisResult. Jackson builds instances through the
 * four-argument constructor, and the three-argument one delegates to it with an empty error list.
 * Equality and hashing use version, bins and properties but ignore errors.
 */
package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Result class for data-binning analysis.
 */
public class BinningResult extends AnalysisResult {
  @Nullable
  @JsonProperty(value = "bins")
  private final List<Bin> bins;

  @Nullable
  @JsonProperty(value = "resultProperties")
  private final BinResultProperties resultProperties;

  public BinningResult(@JsonProperty(value = "version") long version,
                       @JsonProperty(value = "bins") List<Bin> bins,
                       @JsonProperty(value = "resultProperties")
                       BinResultProperties resultProperties) {
    // Passes a new empty list instead of null, so results built without errors still hand
    // AnalysisResult a list.
    this(version, bins, resultProperties, new ArrayList<>());
  }

  @JsonCreator
  public BinningResult(@JsonProperty(value = "version") long version,
                       @JsonProperty(value = "bins") List<Bin> bins,
                       @JsonProperty(value = "resultProperties")
                       BinResultProperties resultProperties,
                       @JsonProperty(value = "errors") List<AnalyzerException> errors) {
    super(version, errors);
    this.bins = bins;
    this.resultProperties = resultProperties;
  }

  /**
   * Returns the stored list itself, which can be null.
   */
  public List<Bin> getBins() {
    return bins;
  }

  @Nullable
  public BinResultProperties getResultProperties() {
    return resultProperties;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof BinningResult) {
      BinningResult binningResult = (BinningResult) object;
      // Errors are left out, so two results that differ only in their error lists compare equal.
      return Objects.equals(getVersion(), binningResult.getVersion()) &&
             Objects.equals(bins, binningResult.bins) &&
             Objects.equals(resultProperties, binningResult.resultProperties);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built from the same three values as equals, leaving errors out.
    return Objects.hash(getVersion(), bins, resultProperties);
  }
}
