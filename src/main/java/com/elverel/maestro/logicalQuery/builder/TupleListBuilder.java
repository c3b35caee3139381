package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;tuples&gt; element of a logical query. */
public class TupleListBuilder extends ElementBuilder<TupleListBuilder> {

  public TupleListBuilder() {
    super("tuples");
  }

  public TupleListBuilder addTuple(String value) {
    return addTextChild("tuple", value);
  }
}
