package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;analyticOp&gt; element of a logical query. */
public class AnalyticsBuilder extends ElementBuilder<AnalyticsBuilder> {

  public AnalyticsBuilder() {
    super("analyticOp", "bindings", "*");
  }
}
