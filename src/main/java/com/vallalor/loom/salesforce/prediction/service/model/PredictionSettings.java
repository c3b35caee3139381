package com.vallalor.loom.salesforce.prediction.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How many improvements (prescriptions) and top predictors (middle values) a prediction returns
 * for each row; null asks for none.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PredictionSettings {
  @JsonProperty("maxPrescriptions")
  private final Integer topImprovements;
  @JsonProperty("maxMiddleValues")
  private final Integer topPredictors;

  public PredictionSettings(Integer topImprovements, Integer topPredictors) {
    this.topImprovements = topImprovements;
    this.topPredictors = topPredictors;
  }

  public Integer getTopImprovements() {
    return topImprovements;
  }

  public Integer getTopPredictors() {
    return topPredictors;
  }
}
