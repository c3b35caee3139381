package com.vallalor.loom.analyzers.queryBinners.tuples;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.baseBinners.BinCreator;
import com.vallalor.loom.analyzers.providerHelpers.GeneralSortedPartitionManager;
import com.vallalor.loom.analyzers.providerHelpers.ObjectDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.TupleDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.TupleResultsCombiner;
import com.vallalor.loom.lang.api.model.providers.TupleColumnProvider;
import com.vallalor.loom.lang.api.model.tuples.TupleAdaptor;

/**
 * The partition manager of a tuple binner: the domain counts of its partitions are merged by the
 * tuple combiner, and each partition's provider compares tuples through the manager's adaptor.
 */
public class TuplePartitionManager extends GeneralSortedPartitionManager<TupleDomainCountProvider> {
  private final TupleAdaptor tupleAdaptor;

  public TuplePartitionManager(TupleResultsCombiner combiner, boolean nullsInBeginning, TupleAdaptor tupleAdaptor) {
    super(combiner, nullsInBeginning);
    this.tupleAdaptor = tupleAdaptor;
  }

  public TupleAdaptor getTupleAdaptor() {
    return tupleAdaptor;
  }

  /** The bins of the partitions so far, or null when no partition was started. */
  public AnalysisResult getResult(BinCreator<ObjectDomainCountProvider<Comparable[], TupleColumnProvider>> binCreator) {
    return getAnalysisResult((version, domainCounts, numNulls) -> binCreator.generate(version, domainCounts, numNulls));
  }
}
