package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * Wraps a domain count provider for a binner: a column with a semantic role gets the container
 * that labels each value with whether the role's domain holds it (and filters by that label);
 * any other column gets the plain container.
 *
 * @param <T> the domain count provider type
 */
public class DomainCountProviderContainerCreator<T extends AbstractDomainCountProvider> {
  private final BinnerProperties binnerProperties;
  private final VizportalAdaptor vizportalAdaptor;

  public DomainCountProviderContainerCreator(BinnerProperties binnerProperties, VizportalAdaptor vizportalAdaptor) {
    this.binnerProperties = binnerProperties;
    this.vizportalAdaptor = vizportalAdaptor;
  }

  public DomainCountProviderContainer<T> create(T domainCountProvider) {
    if (binnerProperties.semanticRole == null) {
      return new DomainCountProviderContainer<>(domainCountProvider);
    }
    // Values and synonyms of the role's domain, matched without regard to case.
    Set<String> domain = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    for (Collection<Object> values : MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor)
        .getDomainValues(binnerProperties.semanticRole).values()) {
      values.forEach(value -> domain.add(String.valueOf(value)));
    }
    return new SemanticRoleLabelDomainCountProviderWithFilter<>(domainCountProvider,
        value -> domain.contains(String.valueOf(value)), binnerProperties.binnedValueState);
  }
}
