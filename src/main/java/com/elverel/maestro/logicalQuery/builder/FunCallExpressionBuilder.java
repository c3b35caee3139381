/*
 * Builds a funcallExp element with function, shape and collation attributes, written in the order
 * first set; children added through addChild keep the order they were added in.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;funcallExp&gt; element of a logical query. */
public class FunCallExpressionBuilder extends ElementBuilder<FunCallExpressionBuilder> {

  public FunCallExpressionBuilder() {
    super("funcallExp");
  }

  public FunCallExpressionBuilder setFunction(Object value) {
    return set("function", value);
  }

  public FunCallExpressionBuilder setShape(Object value) {
    return set("shape", value);
  }

  public FunCallExpressionBuilder setCollation(Object value) {
    return set("collation", value);
  }
}
