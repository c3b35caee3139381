/*
 * Result of compiling an expression: whether it contains an LOD statement and whether it contains
 * an analytics expression. Both values are fixed by the constructor.
 */
package com.vallalor.loom.doc.expressions;

public class ExpressionSummary {
  private boolean hasLod = false;
  private boolean hasAnalytics = false;

  public boolean getHasLod() {
    return hasLod;
  }

  public boolean getHasAnalytics() {
    return hasAnalytics;
  }

  public ExpressionSummary(boolean hasLod, boolean hasAnalytics) {
    this.hasLod = hasLod;
    this.hasAnalytics = hasAnalytics;
  }
}
