/*
 * Builds an ISNULL call on one field, passing the field name through LogicalField.nameToExpression
 * so it is written as a field reference.
 */
package com.vallalor.loom.lang.interactionOps;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/** Keeps the rows where a field is null. */
public class InteractionIsNullFilter implements InteractionFilter {
  public final String fieldName;

  public InteractionIsNullFilter(String fieldName) {
    this.fieldName = fieldName;
  }

  @Override
  public String toExpression() {
    return "ISNULL(" + LogicalField.nameToExpression(fieldName) + ")";
  }
}
