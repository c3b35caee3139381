package com.vallalor.loom.analyzers.queryBinners;

/**
 * Walks the boundaries of continuous bins over a long domain: n boundaries make n - 1 bins.
 */
public interface LongRangeIterator {
  boolean hasNext();

  /** The next boundary. */
  long next();

  /** The number of bins the boundaries make. */
  int totalBuckets();

  /** The smallest boundary returned so far. */
  long getMinVal();

  /** The largest boundary returned so far. */
  long getMaxVal();
}
