package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;selects&gt; element of a logical query. */
public class SelectsBuilder extends ElementBuilder<SelectsBuilder> {

  public SelectsBuilder() {
    super("selects");
  }

  public SelectsBuilder addField(String value) {
    return addTextChild("field", value);
  }
}
