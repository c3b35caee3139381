package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;binding&gt; element of a logical query. */
public class BindingBuilder extends ElementBuilder<BindingBuilder> {

  public BindingBuilder() {
    super("binding");
  }

  public BindingBuilder setName(Object value) {
    return set("name", value);
  }
}
