package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;predicate&gt; element of a logical query. */
public class PredicateBuilder extends ElementBuilder<PredicateBuilder> {

  public PredicateBuilder() {
    super("predicate");
  }
}
