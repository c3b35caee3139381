package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;unionOp&gt; element of a logical query. */
public class UnionBuilder extends ElementBuilder<UnionBuilder> {

  public UnionBuilder() {
    super("unionOp", "columns", "*");
  }
}
