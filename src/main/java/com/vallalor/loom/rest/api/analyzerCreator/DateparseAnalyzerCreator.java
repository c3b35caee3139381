/*
 * Produces at most one analyzer for the field named in a DateParseContext given at construction.
 * When analysis is selected, createAnalyzers fetches the creator function that AnalyzerRegistry
 * holds for DateParseContext. It applies that function to the context and to an AnalysisContext,
 * which binds a field lookup on the output schema, the Vizportal adaptor and the async runner. The
 * result comes back as a one-element immutable list, or as null.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.patternAnalyzers.context.DateParseContext;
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
public class DateparseAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * Supplies both the field name used for the lookup and the first argument passed to the
     * registered creator.
     */
    private final DateParseContext dateParseContext;

    public DateparseAnalyzerCreator(@Nonnull DateParseContext dateParseContext) {
        this.dateParseContext = dateParseContext;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema,
                                          boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }

        String fieldToDateparse = dateParseContext.getFieldName();

        Analyzer dateparseAnalyzer = AnalyzerRegistry.<DateParseContext, Analyzer>lookupCreator(DateParseContext.class).apply(dateParseContext,
                new AnalysisContext(new FieldLookup(outputSchema, fieldToDateparse), vizportalAdaptor, asyncRunner));

        // Guava's ImmutableList.of rejects null elements, so a null from the creator must be
        // returned as null here, the same value used for an unselected analysis.
        if ( dateparseAnalyzer == null ) {
            return null;
        }
        return ImmutableList.of(dateparseAnalyzer);
    }
}
