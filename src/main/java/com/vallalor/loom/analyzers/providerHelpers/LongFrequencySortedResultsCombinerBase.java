package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

/**
 * Merges domain counts over a long domain that are sorted by frequency: the most frequent value
 * first, values of equal count in domain order. The null entries of both become one entry, placed
 * first or last.
 *
 * @param <T> the domain count provider type
 * @param <U> the column provider type of the domain values
 */
public abstract class LongFrequencySortedResultsCombinerBase<T extends LongDomainCountProviderBase<U>, U extends LongColumnProvider>
    extends LongResultsCombinerBase<T, U> {

  protected LongFrequencySortedResultsCombinerBase(int batchSize, String columnName, boolean sortByDomainASC,
      boolean nullsFirst) {
    super(batchSize, columnName, sortByDomainASC, nullsFirst);
  }

  protected LongFrequencySortedResultsCombinerBase(String columnName, boolean sortByDomainASC, boolean nullsFirst) {
    super(columnName, sortByDomainASC, nullsFirst);
  }

  @Override
  protected int compareEntries(T p1, T p2) {
    final int byCount = Long.compare(p2.peekCount(), p1.peekCount());
    return (byCount != 0) ? byCount : super.compareEntries(p1, p2);
  }
}
