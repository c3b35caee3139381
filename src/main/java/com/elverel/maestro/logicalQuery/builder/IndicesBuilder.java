package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;indices&gt; element of a logical query. */
public class IndicesBuilder extends ElementBuilder<IndicesBuilder> {

  public IndicesBuilder() {
    super("indices");
  }
}
