/*
 * Walks the domains of a domain-count provider and returns each one as a boxed Java object. The
 * number of items is fixed when the iterator is built, from domainsLeft(). Each next() peeks the
 * current domain, boxes it according to the provider's concrete type, then advances the provider.
 * hasNext() counts only calls to next(), so advancing the provider elsewhere would shift the
 * returned values without changing that count.
 */
package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.vallalor.loom.analyzers.providerHelpers.AbstractDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.BooleanDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.DoubleDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.LongDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.ObjectDomainCountProvider;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

public class ObjectDistinctValueListIterator<P extends AbstractColumnProvider> {
  private final int totalItems;
  private AbstractDomainCountProvider<P> orderedDomainCounts;
  private int currIndex = 0;

  public ObjectDistinctValueListIterator(AbstractDomainCountProvider<P> orderedDomainCounts) {
    this.orderedDomainCounts = orderedDomainCounts;
    // Snapshot of the remaining domains at construction; it does not change afterwards.
    this.totalItems = orderedDomainCounts.domainsLeft();
  }

  private void incrementIterator() {
   orderedDomainCounts.next();
  }

  public boolean hasNext() {
    return currIndex < this.totalItems;
  }

  public Object next() {
    // A provider of any type not listed below leaves this null, but it is still advanced and
    // counted.
    Object nextObject = null;
    if (orderedDomainCounts instanceof ObjectDomainCountProvider) {
      nextObject = ((ObjectDomainCountProvider) orderedDomainCounts).peekDomain();
    } else if (orderedDomainCounts instanceof DoubleDomainCountProvider) {
      nextObject = new Double(((DoubleDomainCountProvider) orderedDomainCounts).peekDomain());
    } else if (orderedDomainCounts instanceof LongDomainCountProvider) {
      // Long domains are returned as Double, e.g. 3 becomes 3.0, while date-time domains are
      // returned as Long.
      nextObject = new Double(((LongDomainCountProvider) orderedDomainCounts).peekDomain());
    } else if (orderedDomainCounts instanceof DateTimeDomainCountProvider) {
      nextObject = new Long(((DateTimeDomainCountProvider) orderedDomainCounts).peekDomain());
    } else if (orderedDomainCounts instanceof BooleanDomainCountProvider) {
      nextObject = new Boolean(((BooleanDomainCountProvider) orderedDomainCounts).peekDomain());
    }
    // Peeking must come before advancing, otherwise each call would return the following domain
    // and skip the first one.
    incrementIterator();
    currIndex++;
    return nextObject;
  }

  public int getTotalItems() {
    return totalItems;
  }
}
