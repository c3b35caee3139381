package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;overExp&gt; element of a logical query. */
public class OverExpressionBuilder extends ElementBuilder<OverExpressionBuilder> {

  public OverExpressionBuilder() {
    super("overExp", "funcallExp", "orderbys", "partitionbys", "frame");
  }
}
