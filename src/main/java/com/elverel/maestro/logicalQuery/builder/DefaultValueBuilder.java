package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;defaultValue&gt; element of a logical query. */
public class DefaultValueBuilder extends ElementBuilder<DefaultValueBuilder> {

  public DefaultValueBuilder() {
    super("defaultValue");
  }
}
