package com.vallalor.loom.analyzers.utils.samplingMethods;

/**
 * Random sampling of an entity's rows: every row belongs to the one sample, so grouping on the
 * sample column keeps each value's rows together, and which groups a row limit keeps is left to
 * the data source (no order is imposed).
 */
public class RandomSampling {

  /** The expression of the sample a row of the field (or of the whole row, for "") belongs to. */
  public String sampleExpression(String fieldName) {
    return "1";
  }
}
