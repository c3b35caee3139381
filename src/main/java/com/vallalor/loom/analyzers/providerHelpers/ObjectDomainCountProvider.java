package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.ObjectColumnProvider;

/**
 * Domain counts over a column of object values (strings, tuples, spatial values).
 *
 * @param <T> the domain value type
 * @param <P> the column provider type
 */
public class ObjectDomainCountProvider<T, P extends ObjectColumnProvider<T>> extends AbstractDomainCountProvider<P> {

  /** The current domain value; null for a null entry. */
  public T peekDomain() {
    return peekIsNull() ? null : peekBatch().get(peekRow());
  }

  @Override
  protected Object domainValueAt(P batch, int row) {
    return batch.get(row);
  }
}
