/*
 * Tree listener that sets a flag when it enters any LOD statement or valid analytics expression
 * node. The flags only ever move from false to true, so one occurrence anywhere in the tree is
 * enough.
 */
package com.vallalor.loom.doc.expressions;

import com.vallalor.formats.TableauExpressionBaseListener;
import com.vallalor.formats.TableauExpressionParser;

class ExpressionSummaryExtractor extends TableauExpressionBaseListener {
  private boolean hasLOD = false;
  private boolean hasAnalytics = false;

  public boolean hasLOD() {
    return hasLOD;
  }

  public boolean hasAnalytics() {
    return hasAnalytics;
  }

  @Override
  public void enterLodStatement(TableauExpressionParser.LodStatementContext ctx) {
    hasLOD = true;
  }

  @Override
  public void enterValidAnalyticsExpression(
      TableauExpressionParser.ValidAnalyticsExpressionContext ctx) {
    hasAnalytics = true;
  }
}
