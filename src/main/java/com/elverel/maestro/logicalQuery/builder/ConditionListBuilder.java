package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;conditions&gt; element of a logical query. */
public class ConditionListBuilder extends ElementBuilder<ConditionListBuilder> {

  public ConditionListBuilder() {
    super("conditions");
  }
}
