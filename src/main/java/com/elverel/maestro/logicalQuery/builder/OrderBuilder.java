package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;orderOp&gt; element of a logical query. */
public class OrderBuilder extends ElementBuilder<OrderBuilder> {

  public OrderBuilder() {
    super("orderOp", "orderbys", "*");
  }
}
