package com.vallalor.loom.lang.interactionOps;

/** Keeps the rows for which a boolean expression is true. */
public class InteractionExpressionFilter implements InteractionFilter {
  public final String expression;

  public InteractionExpressionFilter(String expression) {
    this.expression = expression;
  }

  @Override
  public String toExpression() {
    return "(" + expression + ")";
  }
}
