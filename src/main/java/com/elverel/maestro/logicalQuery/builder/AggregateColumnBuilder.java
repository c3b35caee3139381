package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;aggregateColumn&gt; element of a logical query. */
public class AggregateColumnBuilder extends ElementBuilder<AggregateColumnBuilder> {

  public AggregateColumnBuilder() {
    super("aggregateColumn");
  }

  public AggregateColumnBuilder setField(Object value) {
    return set("field", value);
  }
}
