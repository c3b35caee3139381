package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;selectOp&gt; element of a logical query. */
public class SelectBuilder extends ElementBuilder<SelectBuilder> {

  public SelectBuilder() {
    super("selectOp", "predicate", "*");
  }
}
