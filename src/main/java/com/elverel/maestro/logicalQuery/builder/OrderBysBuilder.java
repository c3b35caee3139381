package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;orderbys&gt; element of a logical query. */
public class OrderBysBuilder extends ElementBuilder<OrderBysBuilder> {

  public OrderBysBuilder() {
    super("orderbys");
  }
}
