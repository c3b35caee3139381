/*
 * Builds a joinOp element with lookup, join, comparison and join-constraints attributes.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;joinOp&gt; element of a logical query. */
public class JoinBuilder extends ElementBuilder<JoinBuilder> {

  public JoinBuilder() {
    // Children of other tags go first, then conditions, then imports, whatever order they were
    // added in.
    super("joinOp", "*", "conditions", "imports");
  }

  public JoinBuilder setLookup(Object value) {
    return set("lookup", value);
  }

  public JoinBuilder setJoin(Object value) {
    return set("join", value);
  }

  public JoinBuilder setComparison(Object value) {
    return set("comparison", value);
  }

  public JoinBuilder setJoinConstraints(Object value) {
    return set("join-constraints", value);
  }
}
