/*
 * Builds a binning result over predefined intervals from one double provider. generate wraps the
 * provider in a container and picks a domain-ordered or frequency-sorted iterator by
 * binnerProperties.byDomainOrder. It then drains that iterator into a list, placing a nulls bin
 * first when the intervals ask to include nulls, and returns the list tagged as predefined.
 */
package com.vallalor.loom.analyzers.queryBinners.doubles;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinResultProperties;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.baseBinners.BinCreator;
import com.vallalor.loom.analyzers.baseBinners.BinnerHelpers;
import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainerCreator;
import com.vallalor.loom.analyzers.providerHelpers.DoubleDomainCountProvider;
import com.vallalor.loom.analyzers.queryBinners.definedInterval.DefinedBinIntervals;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.ArrayList;
import java.util.List;

public class DoublePredefinedBinCreator implements BinCreator<DoubleDomainCountProvider> {

    private final BinnerProperties binnerProperties;
    private final DefinedBinIntervals definedBinIntervals;
    private final VizportalAdaptor vizportalAdaptor;

    public DoublePredefinedBinCreator(DefinedBinIntervals definedBinIntervals, BinnerProperties binnerProperties, VizportalAdaptor vizportalAdaptor) {
        this.definedBinIntervals = definedBinIntervals;
        this.binnerProperties = binnerProperties;
        this.vizportalAdaptor = vizportalAdaptor;
    }

    @Override
    public AnalysisResult generate(long version, DoubleDomainCountProvider domainCountProvider, long numNulls) {
        int numNullBins = (numNulls > 0) ? 1 : 0;
        // A new container creator is built on every call from the binner properties and adaptor;
        // here the provider is only wrapped, not read.
        DomainCountProviderContainerCreator creator = new DomainCountProviderContainerCreator<DoubleDomainCountProvider>(binnerProperties, vizportalAdaptor);
        DomainCountProviderContainer<DoubleDomainCountProvider> providerContainer = creator.create(domainCountProvider);

        // Both branches receive the same arguments. The paging start value is cast to Double, so a
        // non-null start value of another type fails here with a ClassCastException.
        DoublePredefinedBinIterator binIterator = binnerProperties.byDomainOrder ?
                new DoublePredefinedBinIterator(
                        definedBinIntervals.getBinIntervals(),
                        definedBinIntervals.isStartValueOfFirstBinInclusive(),
                        definedBinIntervals.isEndValueOfLastBinInclusive(),
                        providerContainer,
                        binnerProperties.ascending,
                        binnerProperties.pagingProperties.childrenToReturn,
                        (Double) binnerProperties.pagingProperties.childrenStartValue,
                        binnerProperties.pagingProperties.returnAllChildrenInBin) :

                new DoubleFrequencySortedPredefinedBinIterator<>(
                        definedBinIntervals.getBinIntervals(),
                        definedBinIntervals.isStartValueOfFirstBinInclusive(),
                        definedBinIntervals.isEndValueOfLastBinInclusive(),
                        providerContainer,
                        binnerProperties.ascending,
                        binnerProperties.pagingProperties.childrenToReturn,
                        (Double) binnerProperties.pagingProperties.childrenStartValue,
                        binnerProperties.pagingProperties.returnAllChildrenInBin);

        List<Bin> retVal = new ArrayList<>(definedBinIntervals.getBinIntervals().size() + 4);
        // The nulls bin is added whenever the intervals include nulls, even when numNulls is 0,
        // and it always comes before the interval bins.
        if (definedBinIntervals.isIncludeNulls()) {
            retVal.add(BinnerHelpers.createNullsBin(numNulls));
        }
        // The loop ends when the iterator reports no more bins, so the result holds however many
        // bins the iterator produced.
        while (binIterator.hasNext()) {
            retVal.add(binIterator.next());
        }

        return new BinningResult(version, retVal, BinResultProperties.PREDEFINED);
    }
}
