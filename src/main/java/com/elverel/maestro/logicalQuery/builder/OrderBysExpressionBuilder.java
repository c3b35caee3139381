package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;orderby&gt; element of a logical query. */
public class OrderBysExpressionBuilder extends ElementBuilder<OrderBysExpressionBuilder> {

  public OrderBysExpressionBuilder() {
    super("orderby");
  }

  public OrderBysExpressionBuilder setDirection(Object value) {
    return set("direction", value);
  }
}
