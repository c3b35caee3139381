package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;listOfBindings&gt; element of a logical query. */
public class ListOfBindingsBuilder extends ElementBuilder<ListOfBindingsBuilder> {

  public ListOfBindingsBuilder() {
    super("listOfBindings");
  }

  public ListOfBindingsBuilder setKind(Object value) {
    return set("kind", value);
  }
}
