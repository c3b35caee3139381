package com.vallalor.loom.adp.suggestions.datastructures;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sampled value of a column with the number of rows holding it.
 */
public class DomainCount {
  @JsonProperty("domain")
  public final Object domain;

  @JsonProperty("count")
  public final Long count;

  @JsonCreator
  public DomainCount(@JsonProperty("domain") Object domain, @JsonProperty("count") Long count) {
    this.domain = domain;
    this.count = count;
  }
}
