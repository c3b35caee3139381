package com.vallalor.loom.salesforce.prediction.service.remote;

import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult;

import java.util.List;

/**
 * The predictions of the rows of a predict request, one a row in row order.
 */
public class PredictionsResponse {
  private List<PredictionResult> predictions;

  public List<PredictionResult> getPredictions() {
    return predictions;
  }
}
