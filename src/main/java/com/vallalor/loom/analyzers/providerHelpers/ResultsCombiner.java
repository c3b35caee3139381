package com.vallalor.loom.analyzers.providerHelpers;

/**
 * Merges the domain counts of two partitions of a query into one provider, keeping the order the
 * binner reads them in.
 *
 * @param <T> the domain count provider type merged
 */
public abstract class ResultsCombiner<T extends AbstractDomainCountProvider> {
  /** Entries per batch of a merged provider when no batch size is given. */
  public static final int DEFAULT_BATCH_SIZE = 1024;

  protected final int batchSize;
  protected final String columnName;
  /**
   * Null rows a combine could not keep as an entry of its result. Combiners that keep nulls as an
   * entry leave it at 0.
   */
  protected long numNulls = 0;

  protected ResultsCombiner(String columnName) {
    this(DEFAULT_BATCH_SIZE, columnName);
  }

  protected ResultsCombiner(int batchSize, String columnName) {
    this.batchSize = batchSize;
    this.columnName = columnName;
  }

  /**
   * Merges both providers into a new one, positioned at its start, and clears the two.
   */
  public abstract T combineAndClear(T domain1Provider, T domain2Provider);

  /** An empty provider this combiner can merge. */
  public abstract T createDomainCountProvider();

  /** Moves the entries gathered so far into retVal as one batch. */
  protected abstract void updateBuffers(T retVal);

  public long getNumNulls() {
    return numNulls;
  }
}
