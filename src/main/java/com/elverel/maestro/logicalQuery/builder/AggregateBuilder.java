package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;aggregateOp&gt; element of a logical query. */
public class AggregateBuilder extends ElementBuilder<AggregateBuilder> {

  public AggregateBuilder() {
    super("aggregateOp", "measures", "groupbys", "*");
  }
}
