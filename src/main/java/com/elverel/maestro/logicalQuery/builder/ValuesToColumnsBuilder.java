/*
 * Builds a valuesToColumnsOp element. setFunction goes through the inherited set under the key
 * function, and each addField call adds one field text child through addTextChild.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;valuesToColumnsOp&gt; element of a logical query. */
public class ValuesToColumnsBuilder extends ElementBuilder<ValuesToColumnsBuilder> {

  public ValuesToColumnsBuilder() {
    super("valuesToColumnsOp");
  }

  public ValuesToColumnsBuilder setFunction(Object value) {
    return set("function", value);
  }

  public ValuesToColumnsBuilder addField(String value) {
    return addTextChild("field", value);
  }
}
