package com.vallalor.loom.analyzers.providerHelpers;

/**
 * The cursor binners read domain counts through. This one passes every entry of the provider on;
 * subclasses may skip entries or add to them.
 *
 * @param <T> the domain count provider type
 */
public class DomainCountProviderContainer<T extends AbstractDomainCountProvider> {
  protected final T domainCountProvider;

  public DomainCountProviderContainer(T domainCountProvider) {
    this.domainCountProvider = domainCountProvider;
  }

  /** The provider, positioned on the current entry, for its typed domain value. */
  public T getDomainCountProvider() {
    return domainCountProvider;
  }

  public int domainsLeft() {
    return domainCountProvider.domainsLeft();
  }

  public boolean pastEnd() {
    return domainCountProvider.pastEnd();
  }

  public boolean peekIsNull() {
    return domainCountProvider.peekIsNull();
  }

  public long peekCount() {
    return domainCountProvider.peekCount();
  }

  public void next() {
    domainCountProvider.next();
  }
}
