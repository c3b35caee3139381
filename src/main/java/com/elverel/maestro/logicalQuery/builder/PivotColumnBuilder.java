package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;pivotColumn&gt; element of a logical query. */
public class PivotColumnBuilder extends ElementBuilder<PivotColumnBuilder> {

  public PivotColumnBuilder() {
    super("pivotColumn");
  }

  public PivotColumnBuilder setField(Object value) {
    return set("field", value);
  }
}
