/*
 * Builds a relationOp element through chained calls. Each setter and addType hands its argument to
 * the inherited ElementBuilder methods and returns this same builder, so calls can be strung
 * together.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;relationOp&gt; element of a logical query. */
public class RelateBuilder extends ElementBuilder<RelateBuilder> {

  public RelateBuilder() {
    super("relationOp", "relation", "cols", "type");
  }

  public RelateBuilder setName(Object value) {
    return set("name", value);
  }

  public RelateBuilder setConnection(Object value) {
    return set("connection", value);
  }

  /**
   * Takes a whole Element, such as one a type builder produced, and adds it as a child rather than
   * as an attribute value.
   */
  public RelateBuilder addType(Element child) {
    return addChild(child);
  }
}
