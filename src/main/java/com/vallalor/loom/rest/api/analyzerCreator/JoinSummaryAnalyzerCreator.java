/*
 * Produces at most one analyzer for the join-type field of a JoinSummaryAnalyzerContext held from
 * construction. When analysis is selected, createAnalyzers applies the creator that
 * AnalyzerRegistry maps to JoinSummaryAnalyzerContext. It passes the context and an
 * AnalysisContext that combines a FieldLookup on the output schema, the Vizportal adaptor and the
 * async runner. The analyzer is returned as a one-element immutable list, or null when there is
 * none.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinSummaryAnalyzerContext;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class JoinSummaryAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * Supplies the join-type field name for the lookup and configures the registered creator.
     */
    private final JoinSummaryAnalyzerContext joinSummaryAnalyzerContext;

    public JoinSummaryAnalyzerCreator(@Nonnull JoinSummaryAnalyzerContext joinSummaryAnalyzerContext) {
        this.joinSummaryAnalyzerContext = joinSummaryAnalyzerContext;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema, boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }

        // The local fieldToCluster holds the value of getJoinTypeFieldName and serves only as the
        // FieldLookup key.
        String fieldToCluster = joinSummaryAnalyzerContext.getJoinTypeFieldName();

        Analyzer joinSummaryAnalyzer = AnalyzerRegistry.<JoinSummaryAnalyzerContext, Analyzer>lookupCreator(JoinSummaryAnalyzerContext.class).apply(joinSummaryAnalyzerContext,
                new AnalysisContext(new FieldLookup(outputSchema, fieldToCluster), vizportalAdaptor, asyncRunner));

        // Null is passed through rather than wrapped, as ImmutableList.of does not accept null
        // elements and callers treat null as no analyzers.
        if ( joinSummaryAnalyzer == null ) {
            return null;
        }
        return ImmutableList.of(joinSummaryAnalyzer);
    }
}
