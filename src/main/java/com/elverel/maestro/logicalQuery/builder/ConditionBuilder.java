package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;condition&gt; element of a logical query. */
public class ConditionBuilder extends ElementBuilder<ConditionBuilder> {

  public ConditionBuilder() {
    super("condition");
  }

  public ConditionBuilder setOp(Object value) {
    return set("op", value);
  }
}
