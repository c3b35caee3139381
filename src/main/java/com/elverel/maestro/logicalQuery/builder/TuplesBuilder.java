package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;tuplesOp&gt; element of a logical query. */
public class TuplesBuilder extends ElementBuilder<TuplesBuilder> {

  public TuplesBuilder() {
    super("tuplesOp", "columns", "tuples", "*");
  }

  public TuplesBuilder setAlias(Object value) {
    return set("alias", value);
  }
}
