package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;top&gt; element of a logical query. */
public class TopBuilder extends ElementBuilder<TopBuilder> {

  public TopBuilder() {
    super("top");
  }

  public TopBuilder setCount(Object value) {
    return set("count", value);
  }

  public TopBuilder setUnits(Object value) {
    return set("units", value);
  }
}
