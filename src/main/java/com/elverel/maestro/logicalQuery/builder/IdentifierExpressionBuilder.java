/*
 * Builds an identifierExp element carrying the identifier as an attribute; setIdentifier(null)
 * removes it, and a number is stored as its decimal text.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;identifierExp&gt; element of a logical query. */
public class IdentifierExpressionBuilder extends ElementBuilder<IdentifierExpressionBuilder> {

  public IdentifierExpressionBuilder() {
    super("identifierExp");
  }

  public IdentifierExpressionBuilder setIdentifier(Object value) {
    return set("identifier", value);
  }
}
