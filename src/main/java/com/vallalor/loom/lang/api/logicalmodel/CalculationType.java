package com.vallalor.loom.lang.api.logicalmodel;

/**
 * How a calculated field is computed: materialize (computed and written out with the entity),
 * inline (put into the expressions that use it) or model (kept as a definition for the data
 * model of a published output).
 */
public enum CalculationType {
  materialize,
  inline,
  model
}
