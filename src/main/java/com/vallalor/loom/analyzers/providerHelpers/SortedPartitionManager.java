package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.baseBinners.BinCreator;

/**
 * A partition manager whose result is made by a bin creator from the merged domain counts.
 */
public class SortedPartitionManager<T extends AbstractDomainCountProvider> extends GeneralSortedPartitionManager<T> {

  public SortedPartitionManager(ResultsCombiner<T> combiner, boolean nullsInBeginning) {
    super(combiner, nullsInBeginning);
  }

  /** The bins of the partitions so far, or null when no partition was started. */
  public AnalysisResult getResult(BinCreator<T> binCreator) {
    return getAnalysisResult(binCreator::generate);
  }
}
