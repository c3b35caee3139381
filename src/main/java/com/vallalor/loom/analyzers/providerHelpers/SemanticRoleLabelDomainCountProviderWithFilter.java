package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.analyzers.baseBinners.BinnedValueState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A container that labels each domain value with whether the column's semantic role (data role)
 * accepts it, and passes on only the entries the binned value state asks for: all, the accepted
 * (VALID) or the rejected (INVALID) ones. Null entries count as accepted.
 *
 * <p>The labels of the entries from the provider's position on are looked up once, when the
 * container is made, so domainsLeft counts only the entries passed on.
 *
 * @param <T> the domain count provider type
 */
public class SemanticRoleLabelDomainCountProviderWithFilter<T extends AbstractDomainCountProvider>
    extends DomainCountProviderContainer<T> {
  /** Label of each entry from the start position on, by offset; null for a null entry. */
  private final List<Boolean> labels = new ArrayList<>();
  private final int startPosition;
  private final BinnedValueState binnedValueState;

  /**
   * @param domainCountProvider the provider, positioned at the first entry to read
   * @param semanticRoleLabeller tells whether the role accepts a (non-null) domain value
   * @param binnedValueState which entries to pass on
   */
  public SemanticRoleLabelDomainCountProviderWithFilter(T domainCountProvider,
      Function<Object, Boolean> semanticRoleLabeller, BinnedValueState binnedValueState) {
    super(domainCountProvider);
    this.binnedValueState = binnedValueState;
    this.startPosition = domainCountProvider.getPosition();
    while (!domainCountProvider.pastEnd()) {
      labels.add(domainCountProvider.peekIsNull() ? null
          : semanticRoleLabeller.apply(domainCountProvider.peekDomainValue()));
      domainCountProvider.next();
    }
    domainCountProvider.setPosition(startPosition);
    skipFilteredOut();
  }

  /** The label of the current entry: true if the role accepts it, false if not, null for null. */
  public Object peekExtendedDomainValue() {
    return labels.get(domainCountProvider.getPosition() - startPosition);
  }

  @Override
  public int domainsLeft() {
    int left = 0;
    for (int i = domainCountProvider.getPosition() - startPosition; i < labels.size(); i++) {
      if (keep(labels.get(i))) {
        left++;
      }
    }
    return left;
  }

  @Override
  public void next() {
    domainCountProvider.next();
    skipFilteredOut();
  }

  private void skipFilteredOut() {
    while (!domainCountProvider.pastEnd()
        && !keep(labels.get(domainCountProvider.getPosition() - startPosition))) {
      domainCountProvider.next();
    }
  }

  private boolean keep(Boolean label) {
    switch (binnedValueState) {
      case VALID:
        return label == null || label;
      case INVALID:
        return label != null && !label;
      default:
        return true;
    }
  }
}
