package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;caseExp&gt; element of a logical query. */
public class CaseExpressionBuilder extends ElementBuilder<CaseExpressionBuilder> {

  public CaseExpressionBuilder() {
    super("caseExp");
  }
}
