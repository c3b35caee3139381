/*
 * Builds a valuesToColumnsGroupbys element with the same two calls as the valuesToColumnsOp
 * builder. The function goes through the inherited set, and each addField call adds one field text
 * child; both return this builder.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;valuesToColumnsGroupbys&gt; element of a logical query. */
public class ValuesToColumnsGroupBysBuilder extends ElementBuilder<ValuesToColumnsGroupBysBuilder> {

  public ValuesToColumnsGroupBysBuilder() {
    super("valuesToColumnsGroupbys");
  }

  public ValuesToColumnsGroupBysBuilder setFunction(Object value) {
    return set("function", value);
  }

  public ValuesToColumnsGroupBysBuilder addField(String value) {
    return addTextChild("field", value);
  }
}
