package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;

/**
 * Domain counts over a boolean column.
 */
public class BooleanDomainCountProvider extends AbstractDomainCountProvider<BoolColumnProvider> {

  /** The current domain value; meaningless for a null entry. */
  public boolean peekDomain() {
    return peekBatch().get(peekRow());
  }

  @Override
  protected Object domainValueAt(BoolColumnProvider batch, int row) {
    return batch.get(row);
  }
}
