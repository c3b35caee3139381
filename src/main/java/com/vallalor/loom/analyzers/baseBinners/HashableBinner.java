package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.analyzers.providerHelpers.AbstractDomainCountProvider;

import java.util.Objects;

/**
 * A bin creator whose results carry a hash of the domain counts they were made from, so a client
 * can tell whether the data behind two results differ.
 *
 * @param <T> the domain count provider type read
 */
public abstract class HashableBinner<T extends AbstractDomainCountProvider> implements BinCreator<T> {
  protected final BinnerProperties binnerProperties;

  protected HashableBinner(BinnerProperties binnerProperties) {
    this.binnerProperties = binnerProperties;
  }

  /**
   * A hash over every entry of the provider (domain value and count) and the sort direction. It
   * reads the provider from its start and leaves it past its end.
   */
  protected long contentHash(T domainCountProvider) {
    long hash = Boolean.hashCode(binnerProperties.ascending);
    domainCountProvider.start();
    while (!domainCountProvider.pastEnd()) {
      hash = 31 * hash + Objects.hashCode(domainCountProvider.peekDomainValue());
      hash = 31 * hash + domainCountProvider.peekCount();
      domainCountProvider.next();
    }
    return hash;
  }
}
