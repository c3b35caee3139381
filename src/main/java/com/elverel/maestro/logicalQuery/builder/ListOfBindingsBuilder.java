package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds a list of bindings of a logical query (expressions, measures or groupbys). */
public class ListOfBindingsBuilder extends ElementBuilder<ListOfBindingsBuilder> {

  public ListOfBindingsBuilder() {
    super("listOfBindings");
  }

  private String kind = "bindings";

  /** The kind of the list (expressions, measures, groupbys), which is also its tag. */
  public ListOfBindingsBuilder setKind(String kind) {
    if (kind != null) {
      this.kind = kind;
    }
    return this;
  }

  @Override
  public Element build() {
    return new Element(kind, attributes, orderedChildren(), text);
  }
}
