package com.vallalor.loom.adp.suggestions.datastructures;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * What a suggestion analyzer learned about one column: a sample of its values with their counts,
 * its number of distinct values and its number of nulls (null until known).
 */
public class ColumnSignature {
  @JsonProperty("sampleDomainCounts")
  private final List<DomainCount> sampleDomainCounts;

  @JsonProperty("cardinality")
  private Long cardinality;

  @JsonProperty("nullCount")
  private Long nullCount;

  private ColumnSignature(List<DomainCount> sampleDomainCounts) {
    this.sampleDomainCounts = sampleDomainCounts;
  }

  /** A signature with no sample and nothing known yet. */
  public static ColumnSignature createEmpty() {
    return new ColumnSignature(new ArrayList<>());
  }

  /** The sample, open for adding to. */
  public List<DomainCount> getSampleDomainCounts() {
    return sampleDomainCounts;
  }

  public void setCardinality(Long cardinality) {
    this.cardinality = cardinality;
  }

  public Long getNullCount() {
    return nullCount;
  }

  public void setNullCount(Long nullCount) {
    this.nullCount = nullCount;
  }
}
