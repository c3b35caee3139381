package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The aggregation of a calculated entity: the rows are grouped by the dimensions, and each measure
 * is a calculated field whose expression is an aggregate.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY,
    property = "aggregationType")
public class Aggregation {
  @JsonProperty("dimensions")
  private final ImmutableList<LogicalField> dimensions;
  @JsonProperty("measures")
  private final ImmutableList<LogicalField> measures;

  @JsonCreator
  public Aggregation(@JsonProperty("dimensions") List<LogicalField> dimensions,
      @JsonProperty("measures") List<LogicalField> measures) {
    this.dimensions = ImmutableList.copyOf(dimensions);
    this.measures = ImmutableList.copyOf(measures);
  }

  public ImmutableList<LogicalField> getDimensions() {
    return dimensions;
  }

  public ImmutableList<LogicalField> getMeasures() {
    return measures;
  }
}
