package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.TupleColumnProvider;
import com.vallalor.loom.lang.api.model.tuples.TupleAdaptor;

import java.util.Arrays;

/**
 * Domain counts over a tuple-valued column. The boxed domain value is the member at the domain
 * value index when one is given (the member a semantic role applies to), else the whole tuple as a
 * list.
 */
public class TupleDomainCountProvider extends ObjectDomainCountProvider<Comparable[], TupleColumnProvider> {
  private final TupleAdaptor tupleAdaptor;
  private final Integer domainValueIndex;

  public TupleDomainCountProvider(TupleAdaptor tupleAdaptor, Integer domainValueIndex) {
    this.tupleAdaptor = tupleAdaptor;
    this.domainValueIndex = domainValueIndex;
  }

  public TupleAdaptor getTupleAdaptor() {
    return tupleAdaptor;
  }

  public Integer getDomainValueIndex() {
    return domainValueIndex;
  }

  @Override
  protected Object domainValueAt(TupleColumnProvider batch, int row) {
    final Comparable[] members = batch.get(row);
    return (domainValueIndex == null) ? Arrays.asList(members) : members[domainValueIndex];
  }
}
