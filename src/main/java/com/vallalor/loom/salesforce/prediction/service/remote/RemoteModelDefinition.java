/*
 * Reads the algorithm type out of a nested predictionProperty object; when the body lacks that
 * object, getPredictionProperty returns null and a chained call throws.
 */
package com.vallalor.loom.salesforce.prediction.service.remote;

/**
 * A model's definition: the algorithm it predicts with.
 */
public class RemoteModelDefinition {
  private PredictionProperty predictionProperty;

  public PredictionProperty getPredictionProperty() {
    return predictionProperty;
  }

  public static class PredictionProperty {
    private String algorithmType;

    public String getAlgorithmType() {
      return algorithmType;
    }
  }
}
