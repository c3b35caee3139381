/*
 * Negates another filter by putting NOT before its expression.
 */
package com.vallalor.loom.lang.interactionOps;

/** Keeps the rows another filter drops. */
public class InteractionNotFilter implements InteractionFilter {
  public final InteractionFilter operand;

  public InteractionNotFilter(InteractionFilter operand) {
    this.operand = operand;
  }

  @Override
  public String toExpression() {
    // The And, Or and expression filters wrap their output in parentheses, so NOT covers the whole
    // operand.
    return "NOT " + operand.toExpression();
  }
}
