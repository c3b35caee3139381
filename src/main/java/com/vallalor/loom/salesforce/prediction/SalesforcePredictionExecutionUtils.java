package com.vallalor.loom.salesforce.prediction;

import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult.Factor;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult.FactorColumn;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Turns the factors of a prediction into the cells of its predictor and improvement columns.
 */
public final class SalesforcePredictionExecutionUtils {

  private SalesforcePredictionExecutionUtils() {
  }

  /**
   * A factor as a cell pair: what it is about ("Region is West") and its impact.
   */
  public static class Impact {
    public static final Impact EMPTY = new Impact(null, null);

    public final String name;
    public final Double value;

    public Impact(String name, Double value) {
      this.name = name;
      this.value = value;
    }
  }

  /**
   * The factor at that place, or EMPTY when there are fewer factors.
   */
  public static Impact getImpactDetailsAt(List<Factor> factors, int index) {
    if (factors == null || index >= factors.size()) {
      return Impact.EMPTY;
    }
    Factor factor = factors.get(index);
    String name = factor.getColumns() == null ? null : factor.getColumns().stream()
        .map(SalesforcePredictionExecutionUtils::describe)
        .collect(Collectors.joining(" and "));
    return new Impact(name, factor.getValue());
  }

  private static String describe(FactorColumn column) {
    return column.getColumnName() + " is " + column.getColumnValue();
  }
}
