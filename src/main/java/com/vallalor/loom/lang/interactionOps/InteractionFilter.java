package com.vallalor.loom.lang.interactionOps;

/** A filter the user puts on the rows shown for a step (in the data grid or a profile). */
public interface InteractionFilter {

  /** The filter as a boolean expression of the flow calculation language. */
  String toExpression();
}
