package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;type&gt; element of a logical query. */
public class RelateRelationTypeBuilder extends ElementBuilder<RelateRelationTypeBuilder> {

  public RelateRelationTypeBuilder() {
    super("type");
  }

  public RelateRelationTypeBuilder addSchema(Element child) {
    return addChild(child);
  }
}
