/*
 * Combines filters with OR, so a row stays where at least one inner filter keeps it.
 */
package com.vallalor.loom.lang.interactionOps;

import com.google.common.collect.ImmutableList;

import java.util.stream.Collectors;

/** Keeps the rows any one of the filters keeps. */
public class InteractionOrFilter implements InteractionFilter {
  public final ImmutableList<InteractionFilter> filter;

  public InteractionOrFilter(ImmutableList<InteractionFilter> filter) {
    this.filter = filter;
  }

  @Override
  public String toExpression() {
    // The outer parentheses keep the group whole under NOT or AND, so (a) and (b) give ((a) OR
    // (b)).
    return filter.stream().map(InteractionFilter::toExpression)
        .collect(Collectors.joining(" OR ", "(", ")"));
  }
}
