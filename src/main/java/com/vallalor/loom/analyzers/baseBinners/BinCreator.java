package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.providerHelpers.AbstractDomainCountProvider;

/**
 * Makes the bins of a binning result from merged domain counts.
 *
 * @param <T> the domain count provider type read
 */
public interface BinCreator<T extends AbstractDomainCountProvider> {
  /**
   * @param version the version of the result
   * @param domainCountProvider the non-null domain values with their counts, in bin order
   * @param numNulls the number of null rows
   */
  AnalysisResult generate(long version, T domainCountProvider, long numNulls);
}
