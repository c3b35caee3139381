package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;unpivotOp&gt; element of a logical query. */
public class UnpivotBuilder extends ElementBuilder<UnpivotBuilder> {

  public UnpivotBuilder() {
    super("unpivotOp", "expressions", "*");
  }
}
