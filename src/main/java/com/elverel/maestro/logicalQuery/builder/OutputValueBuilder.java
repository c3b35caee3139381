package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;outputValue&gt; element of a logical query. */
public class OutputValueBuilder extends ElementBuilder<OutputValueBuilder> {

  public OutputValueBuilder() {
    super("outputValue");
  }
}
