/*
 * Builds one binning analyzer for a single field when analysis is selected. The field id and bin
 * strategy are fixed at construction. createAnalyzers resolves the field in the given output
 * schema and asks BinStrategyBuilder for a column analyzer from the strategy. It wraps that
 * analyzer in a BinV2Analyzer inside a one-element immutable list, and returns null when there is
 * nothing to run.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.baseBinners.BinAnalyzer;
import com.vallalor.loom.analyzers.binv2.BinV2Analyzer;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.domainBuilder.BinStrategyBuilder;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BinV2AnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * This is a field id rather than a name; it is resolved with
     * FieldLookup.createLookupForFieldId against each output schema passed in.
     */
    private final String fieldId;
    private final BinStrategy binStrategy;

    public BinV2AnalyzerCreator(String fieldId, BinStrategy binStrategy) {
        this.fieldId = fieldId;
        this.binStrategy = binStrategy;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema,
                          boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( isAnalysisSelected ) {
            FieldLookup fieldLookup = FieldLookup.createLookupForFieldId(outputSchema, this.fieldId);
            if (fieldLookup.getCurrentOutputField() == null) {
                // The field is not present in the current schema, so there is nothing to bin.
                return null;
            }

            final Analyzer baseAnalyzer = BinStrategyBuilder.createColumnAnalyzer(binStrategy, fieldLookup, vizportalAdaptor);
            // The assert only fires when JVM assertions are enabled; without them, an analyzer
            // that is not a BinAnalyzer fails at the cast below with a ClassCastException.
            assert baseAnalyzer instanceof BinAnalyzer : "All BinStrategy types expected to be registered to BinAnalyzer";

            return ImmutableList.of(new BinV2Analyzer((BinAnalyzer)baseAnalyzer));
        }

        return null;
    }
}
