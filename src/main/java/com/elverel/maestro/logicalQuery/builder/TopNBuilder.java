package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;topnOp&gt; element of a logical query. */
public class TopNBuilder extends ElementBuilder<TopNBuilder> {

  public TopNBuilder() {
    super("topnOp", "top", "orderbys", "*");
  }
}
