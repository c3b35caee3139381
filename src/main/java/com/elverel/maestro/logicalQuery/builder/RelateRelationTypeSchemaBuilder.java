package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;schema&gt; element of a logical query. */
public class RelateRelationTypeSchemaBuilder extends ElementBuilder<RelateRelationTypeSchemaBuilder> {

  public RelateRelationTypeSchemaBuilder() {
    super("schema");
  }

  public RelateRelationTypeSchemaBuilder addField(Element child) {
    return addChild(child);
  }
}
