package com.vallalor.loom.analyzers.baseBinners;

/**
 * Which values a binner bins when the column has a semantic role (data role): all of them, only
 * the values the role accepts, or only those it rejects. Nulls count as accepted.
 */
public enum BinnedValueState {
  ALL,
  VALID,
  INVALID
}
