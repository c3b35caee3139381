package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A plain group-by: the rows are grouped by the dimensions and each measure aggregates a group. */
public class GroupByAggregation extends Aggregation {

  @JsonCreator
  public GroupByAggregation(@JsonProperty("measures") List<LogicalField> measures,
      @JsonProperty("dimensions") List<LogicalField> dimensions) {
    super(dimensions, measures);
  }
}
