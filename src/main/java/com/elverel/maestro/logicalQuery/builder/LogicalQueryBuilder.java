package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.instance.LogicalQuery;

/** Builds the root &lt;logical-query&gt; element of a logical query: its selects and its operator. */
public class LogicalQueryBuilder extends ElementBuilder<LogicalQueryBuilder> {

  public LogicalQueryBuilder() {
    super("logical-query", "selects", "*");
  }

  @Override
  public LogicalQuery build() {
    return new LogicalQuery(attributes, orderedChildren());
  }
}
