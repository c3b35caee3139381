package com.vallalor.loom.lang.interactionOps;

/** Orders the rows shown for a step by an expression (a field reference, typically). */
public class InteractionSort {
  public final String expression;
  public final boolean ascending;

  public InteractionSort(String expression, boolean ascending) {
    this.expression = expression;
    this.ascending = ascending;
  }
}
