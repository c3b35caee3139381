/*
 * Builds a lookupExp element with a domain attribute.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;lookupExp&gt; element of a logical query. */
public class LookupExpressionBuilder extends ElementBuilder<LookupExpressionBuilder> {

  public LookupExpressionBuilder() {
    // Unnamed tags go first, then outputValue, defaultValue, indices and schema.
    super("lookupExp", "*", "outputValue", "defaultValue", "indices", "schema");
  }

  public LookupExpressionBuilder setDomain(Object value) {
    return set("domain", value);
  }
}
