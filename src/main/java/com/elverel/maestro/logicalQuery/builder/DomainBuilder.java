package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;domainOp&gt; element of a logical query. */
public class DomainBuilder extends ElementBuilder<DomainBuilder> {

  public DomainBuilder() {
    super("domainOp");
  }
}
