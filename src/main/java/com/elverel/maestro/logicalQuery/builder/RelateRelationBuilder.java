/*
 * Builds a relation element by chaining setters. Each of name, table, type and value goes to the
 * inherited set under a key of the same name, and each call returns this builder for the next one.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;relation&gt; element of a logical query. */
public class RelateRelationBuilder extends ElementBuilder<RelateRelationBuilder> {

  public RelateRelationBuilder() {
    super("relation");
  }

  public RelateRelationBuilder setName(Object value) {
    return set("name", value);
  }

  public RelateRelationBuilder setTable(Object value) {
    return set("table", value);
  }

  public RelateRelationBuilder setType(Object value) {
    return set("type", value);
  }

  public RelateRelationBuilder setValue(Object value) {
    return set("value", value);
  }
}
