/*
 * Produces at most one analyzer for the column named in a MinMaxColumnAnalyzerContext given at
 * construction. When analysis is selected, createAnalyzers applies the creator registered in
 * AnalyzerRegistry for that context class. It passes the context and an AnalysisContext wrapping a
 * FieldLookup on the output schema by that column name, the Vizportal adaptor and the async
 * runner. A non-null analyzer is returned in a one-element immutable list.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.execution.MinMaxColumnAnalyzerContext;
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
public class MinMaxColumnAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * Names the column looked up in each output schema and is handed unchanged to the registered
     * creator.
     */
    private final MinMaxColumnAnalyzerContext minMaxColumnAnalyzerContext;

    public MinMaxColumnAnalyzerCreator(@Nonnull MinMaxColumnAnalyzerContext minMaxColumnAnalyzerContext) {
        this.minMaxColumnAnalyzerContext = minMaxColumnAnalyzerContext;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema, boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( ! isAnalysisSelected ) {
            return null;
        }

        // The column name is read from the context on each call, so the lookup always uses the
        // context's current value against the schema passed in.
        Analyzer minMaxColumnAnalyzer = AnalyzerRegistry.<MinMaxColumnAnalyzerContext, Analyzer>lookupCreator(MinMaxColumnAnalyzerContext.class).apply(minMaxColumnAnalyzerContext,
                new AnalysisContext(new FieldLookup(outputSchema, minMaxColumnAnalyzerContext.getColumnName()), vizportalAdaptor, asyncRunner));

        // ImmutableList.of rejects nulls, so a null analyzer becomes a null return, matching the
        // unselected case.
        if (minMaxColumnAnalyzer == null) {
            return null;
        }

        return ImmutableList.of(minMaxColumnAnalyzer);
    }
}
