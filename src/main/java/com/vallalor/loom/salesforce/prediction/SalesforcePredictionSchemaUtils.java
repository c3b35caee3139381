package com.vallalor.loom.salesforce.prediction;

import java.util.Set;

/**
 * Names of the columns a prediction adds, kept apart from the names already there.
 */
public final class SalesforcePredictionSchemaUtils {
  public static final String IMPACT_SUFFIX = " Impact";

  private SalesforcePredictionSchemaUtils() {
  }

  /**
   * The name a value and the name its impact are written under.
   */
  public static class ValueImpact {
    public final String value;
    public final String impact;

    public ValueImpact(String value, String impact) {
      this.value = value;
      this.impact = impact;
    }
  }

  /**
   * The name itself when it is free, else the name with the first free number: "Prediction (1)".
   */
  public static String uniqueName(String name, Set<String> existing) {
    String candidate = name;
    for (int i = 1; existing.contains(candidate); i++) {
      candidate = String.format("%s (%d)", name, i);
    }
    return candidate;
  }

  /**
   * Free names for a value and its impact ("Predictor 1", "Predictor 1 Impact"); both are then
   * taken.
   */
  public static ValueImpact uniqueValueImpactNames(String name, Set<String> existing) {
    String value = uniqueName(name, existing);
    existing.add(value);
    String impact = uniqueName(value + IMPACT_SUFFIX, existing);
    existing.add(impact);
    return new ValueImpact(value, impact);
  }
}
