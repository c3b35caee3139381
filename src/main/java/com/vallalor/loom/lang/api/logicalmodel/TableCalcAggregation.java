package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** An aggregation whose measures are table calculations (not compiled to AQL yet). */
public class TableCalcAggregation extends Aggregation {

  @JsonCreator
  public TableCalcAggregation(@JsonProperty("dimensions") List<LogicalField> dimensions,
      @JsonProperty("measures") List<LogicalField> measures) {
    super(dimensions, measures);
  }
}
