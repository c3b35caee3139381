/*
 * Builds a column Analyzer from a bin strategy by finding a creator in AnalyzerRegistry keyed by
 * the strategy's class.
 */
package com.vallalor.loom.rest.domainBuilder;

import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.analyzers.format.UnknownDomainBinStrategy;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.function.BiFunction;

public class BinStrategyBuilder {

    public static final UnknownDomainBinStrategy DEFAULT_STRATEGY = new UnknownDomainBinStrategy();


    public static Analyzer createColumnAnalyzer(
        BinStrategy binStrategy,
        FieldLookup fieldLookup,
        VizportalAdaptor vizportalAdaptor
    ) {

        // A null strategy falls back to the unknown-domain strategy, so the registry lookup always
        // gets a class.
        if (binStrategy == null) {
            binStrategy = DEFAULT_STRATEGY;
        }

        BiFunction<BinStrategy, AnalysisContext, Analyzer> creator = AnalyzerRegistry.lookupCreator(
                binStrategy.getClass()
        );

        // This check runs only with -ea. Without it, a missing creator fails as a
        // NullPointerException at apply.
        assert creator != null;

        // The third context argument is always null here.
        return creator.apply(
                binStrategy,
                new AnalysisContext(fieldLookup, vizportalAdaptor, null)
        );
    }
}
