package com.vallalor.loom.analyzers.queryBinners.doubles;

import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.DoubleDomainCountProvider;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The predefined bins of a domain sorted by frequency: the bins still come in interval order,
 * and each bin's children in frequency order, as the provider holds the values.
 *
 * @param <T> the domain count provider type
 */
public class DoubleFrequencySortedPredefinedBinIterator<T extends DoubleDomainCountProvider> extends DoublePredefinedBinIterator {

    public DoubleFrequencySortedPredefinedBinIterator(List<Object> binIntervals,
                                                      boolean startValueOfFirstBinInclusive,
                                                      boolean endValueOfLastBinInclusive,
                                                      DomainCountProviderContainer<T> domainCounts,
                                                      boolean ascending,
                                                      @Nullable Long childrenToReturn,
                                                      @Nullable Double childStartVal,
                                                      @Nullable Boolean returnAllChildrenInBin) {
        super(binIntervals, startValueOfFirstBinInclusive, endValueOfLastBinInclusive, domainCounts, ascending,
                childrenToReturn, childStartVal, returnAllChildrenInBin);
    }
}
