package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;

/**
 * Domain counts over a real column.
 */
public class DoubleDomainCountProvider extends AbstractDomainCountProvider<DoubleColumnProvider> {

  /** The current domain value; meaningless for a null entry. */
  public double peekDomain() {
    return peekBatch().get(peekRow());
  }

  /** The last domain value. */
  public double peekLast() {
    return lastBatch().get(lastRow());
  }

  @Override
  protected Object domainValueAt(DoubleColumnProvider batch, int row) {
    return batch.get(row);
  }
}
