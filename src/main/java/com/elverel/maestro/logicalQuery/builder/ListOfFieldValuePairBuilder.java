package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;newColumns&gt; element of a logical query. */
public class ListOfFieldValuePairBuilder extends ElementBuilder<ListOfFieldValuePairBuilder> {

  public ListOfFieldValuePairBuilder() {
    super("newColumns");
  }
}
