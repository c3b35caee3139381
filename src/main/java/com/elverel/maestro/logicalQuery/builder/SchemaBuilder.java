package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;schema&gt; element of a logical query. */
public class SchemaBuilder extends ElementBuilder<SchemaBuilder> {

  public SchemaBuilder() {
    super("schema");
  }
}
