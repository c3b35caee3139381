package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;expression&gt; element of a logical query. */
public class OrderBysExpressionBuilder extends ElementBuilder<OrderBysExpressionBuilder> {

  public OrderBysExpressionBuilder() {
    super("expression");
  }

  public OrderBysExpressionBuilder setDirection(Object value) {
    return set("direction", value);
  }
}
