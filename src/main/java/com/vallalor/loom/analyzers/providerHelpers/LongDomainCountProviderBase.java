package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

/**
 * Domain counts over a domain stored as longs (integers, dates, date-times).
 */
public abstract class LongDomainCountProviderBase<U extends LongColumnProvider> extends AbstractDomainCountProvider<U> {

  /** The current domain value; meaningless for a null entry. */
  public long peekDomain() {
    return peekBatch().get(peekRow());
  }

  /** The last domain value. */
  public long peekLast() {
    return lastBatch().get(lastRow());
  }

  @Override
  protected Object domainValueAt(U batch, int row) {
    return batch.get(row);
  }
}
