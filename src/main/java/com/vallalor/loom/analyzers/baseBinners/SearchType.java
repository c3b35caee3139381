package com.vallalor.loom.analyzers.baseBinners;

/**
 * How a search text is matched against a value, ignoring case: contained in it, not contained,
 * at its start, at its end, or the whole value.
 */
public enum SearchType {
  CONTAINS,
  NOT_CONTAINS,
  START,
  END,
  EXACT
}
