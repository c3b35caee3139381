/*
 * Builds a literalExp element whose value and datatype are attributes; setValue(5) stores "5"
 * through String.valueOf, and a null value leaves the attribute out.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;literalExp&gt; element of a logical query. */
public class LiteralExpressionBuilder extends ElementBuilder<LiteralExpressionBuilder> {

  public LiteralExpressionBuilder() {
    super("literalExp");
  }

  public LiteralExpressionBuilder setValue(Object value) {
    return set("value", value);
  }

  public LiteralExpressionBuilder setDatatype(Object value) {
    return set("datatype", value);
  }
}
