package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;cols&gt; element of a logical query. */
public class ColsBuilder extends ElementBuilder<ColsBuilder> {

  public ColsBuilder() {
    super("cols");
  }

  public ColsBuilder addMapping(Element mapping) {
    return addChild(mapping);
  }
}
