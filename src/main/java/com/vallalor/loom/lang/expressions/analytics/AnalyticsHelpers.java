package com.vallalor.loom.lang.expressions.analytics;

import com.vallalor.loom.aqlFormat.OverExpType;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/**
 * Helper methods to invoke information specific to analytics capabilities.
 */
public final class AnalyticsHelpers {

  /**
   * Returns true if the calculated field is an analytics field specified as an Over Expression.
   */
  private static boolean isAnalyticsField(CalculatedField field) {
    return field.getCompiledExpression() instanceof OverExpType;
  }

  /**
   * Returns true if the logical field is a calculated field that is an analytics field specified as
   * an Over Expression.
   */
  public static boolean isAnalyticsField(LogicalField field) {
    // The instanceof test guards the cast. Non-calculated fields and null both give false.
    return field instanceof CalculatedField
        && AnalyticsHelpers.isAnalyticsField((CalculatedField) field);
  }

}
