/*
 * Produces at most one analyzer from a FixedLODCalcContext supplied at construction, when analysis
 * is selected. createAnalyzers applies the creator registered in AnalyzerRegistry for
 * FixedLODCalcContext. It passes the context and an AnalysisContext whose FieldLookup is keyed by
 * the context's aggregation column, plus the Vizportal adaptor and async runner. A non-null
 * analyzer is wrapped in a one-element immutable list.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.FixedLODCalcContext;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class FixedLODCalcAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * Source of both the aggregation column used for the field lookup and the creator's
     * configuration.
     */
    private final FixedLODCalcContext fixedLODCalcContext;

    public FixedLODCalcAnalyzerCreator(@Nonnull FixedLODCalcContext fixedLODCalcContext) {
        this.fixedLODCalcContext = fixedLODCalcContext;
    }

    @Override
    @Nullable
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema,
            boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }

        // The lookup key comes from getAggregationColumn rather than a separate field name, so the
        // analyzer is bound to that column of the given schema.
        Analyzer fixedLODCalcAnalyzer = AnalyzerRegistry.<FixedLODCalcContext, Analyzer>lookupCreator(FixedLODCalcContext.class).apply(
                fixedLODCalcContext,
                new AnalysisContext(new FieldLookup(outputSchema, fixedLODCalcContext.getAggregationColumn()), vizportalAdaptor, asyncRunner));

        // Null from the creator is passed through as null; ImmutableList.of cannot hold a null
        // element.
        if ( fixedLODCalcAnalyzer == null ) {
            return null;
        }

        return ImmutableList.of(fixedLODCalcAnalyzer);
    }

}
