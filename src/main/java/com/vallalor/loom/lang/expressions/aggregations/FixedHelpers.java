package com.vallalor.loom.lang.expressions.aggregations;

import com.vallalor.loom.aqlFormat.FixedType;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/**
 * Helper methods for FIXED level of detail calculations.
 */
public final class FixedHelpers {

  private FixedHelpers() {
  }

  /**
   * Returns true if the logical field is a calculated field whose expression is a FIXED level of
   * detail expression.
   */
  public static boolean isFixedField(LogicalField field) {
    return field instanceof CalculatedField
        && ((CalculatedField) field).getCompiledExpression() instanceof FixedType;
  }
}
