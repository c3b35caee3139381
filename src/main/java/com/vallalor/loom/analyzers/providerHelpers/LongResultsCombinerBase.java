package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

import java.util.Arrays;
import java.util.BitSet;

/**
 * Merges domain counts over a long domain that are sorted by domain value. Partitions cover
 * separate parts of the domain, but a value found in both is merged into one entry with the summed
 * count. The null entries of both become one entry, placed first or last.
 *
 * @param <T> the domain count provider type
 * @param <U> the column provider type of the domain values
 */
public abstract class LongResultsCombinerBase<T extends LongDomainCountProviderBase<U>, U extends LongColumnProvider>
    extends ResultsCombiner<T> {
  protected final boolean sortByDomainASC;
  protected final boolean nullsFirst;

  private long[] values;
  private long[] counts;
  private BitSet nullMap;
  private int bufferSize = 0;
  private int batchNumber = 0;
  private String domainType = null;

  protected LongResultsCombinerBase(int batchSize, String columnName, boolean sortByDomainASC, boolean nullsFirst) {
    super(batchSize, columnName);
    this.sortByDomainASC = sortByDomainASC;
    this.nullsFirst = nullsFirst;
  }

  protected LongResultsCombinerBase(String columnName, boolean sortByDomainASC, boolean nullsFirst) {
    this(DEFAULT_BATCH_SIZE, columnName, sortByDomainASC, nullsFirst);
  }

  /** Wraps merged domain values in the column provider type of U. */
  protected abstract U createColumnProvider(String name, String type, int size, BitSet nullMap, long[] values,
      int batchNumber);

  /**
   * Negative when the current entry of p1 comes before that of p2; neither is null. Sorted by
   * domain value in the configured direction.
   */
  protected int compareEntries(T p1, T p2) {
    final int cmp = Long.compare(p1.peekDomain(), p2.peekDomain());
    return sortByDomainASC ? cmp : -cmp;
  }

  @Override
  public T combineAndClear(T domain1Provider, T domain2Provider) {
    final T retVal = createDomainCountProvider();
    resetBuffers();
    domain1Provider.start();
    domain2Provider.start();

    long nullCount = 0;
    boolean hasNulls = false;
    while (!domain1Provider.pastEnd() || !domain2Provider.pastEnd()) {
      if (!domain1Provider.pastEnd() && domain1Provider.peekIsNull()) {
        hasNulls = true;
        nullCount += domain1Provider.peekCount();
        domain1Provider.next();
        continue;
      }
      if (!domain2Provider.pastEnd() && domain2Provider.peekIsNull()) {
        hasNulls = true;
        nullCount += domain2Provider.peekCount();
        domain2Provider.next();
        continue;
      }
      if (hasNulls && nullsFirst && bufferSize == 0 && batchNumber == 0) {
        // Nulls come first: wait until both leading null entries are read.
        hasNulls = false;
        appendNull(retVal, nullCount);
        nullCount = 0;
      }
      final T source;
      if (domain1Provider.pastEnd()) {
        source = domain2Provider;
      } else if (domain2Provider.pastEnd()) {
        source = domain1Provider;
      } else {
        final int cmp = compareEntries(domain1Provider, domain2Provider);
        if (cmp == 0 && domain1Provider.peekDomain() == domain2Provider.peekDomain()) {
          append(retVal, domain1Provider.peekDomain(), domain1Provider.peekCount() + domain2Provider.peekCount());
          domain1Provider.next();
          domain2Provider.next();
          continue;
        }
        source = (cmp <= 0) ? domain1Provider : domain2Provider;
      }
      if (domainType == null) {
        domainType = source.peekBatch().getType();
      }
      append(retVal, source.peekDomain(), source.peekCount());
      source.next();
    }
    if (hasNulls) {
      appendNull(retVal, nullCount);
    }
    updateBuffers(retVal);

    domain1Provider.clear();
    domain2Provider.clear();
    retVal.start();
    return retVal;
  }

  @Override
  protected void updateBuffers(T retVal) {
    if (bufferSize == 0) {
      return;
    }
    final BitSet batchNulls = (BitSet) nullMap.clone();
    final U domainColumn = createColumnProvider(columnName, domainType, bufferSize, batchNulls,
        Arrays.copyOf(values, bufferSize), batchNumber);
    final LongColumnProvider countColumn = new LongColumnProvider("Measure", "integer", bufferSize, new BitSet(),
        Arrays.copyOf(counts, bufferSize), batchNumber);
    retVal.addProvider(domainColumn, countColumn);
    batchNumber++;
    bufferSize = 0;
    nullMap.clear();
  }

  private void resetBuffers() {
    values = new long[batchSize];
    counts = new long[batchSize];
    nullMap = new BitSet(batchSize);
    bufferSize = 0;
    batchNumber = 0;
    domainType = null;
  }

  private void append(T retVal, long value, long count) {
    values[bufferSize] = value;
    counts[bufferSize] = count;
    bufferSize++;
    if (bufferSize == batchSize) {
      updateBuffers(retVal);
    }
  }

  private void appendNull(T retVal, long count) {
    nullMap.set(bufferSize);
    append(retVal, 0L, count);
  }
}
