/*
 * Produces at most one analyzer for the column named in a DistinctValueListContextV2 held from
 * construction. When analysis is selected, createAnalyzers fetches the creator BiFunction
 * registered in AnalyzerRegistry for that context class and checks that it exists. It then applies
 * the function to the context and an AnalysisContext that wraps a name-based FieldLookup, the
 * Vizportal adaptor and the async runner. The result is returned as a one-element immutable list,
 * or as null.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.distinctValueListAnalyzer.DistinctValueListContextV2;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DistinctValueListAnalyzerCreatorV2 implements LoomEngine.AnalyzerCreator {

    /**
     * Holds the V2 context; its column name drives the field lookup, and the whole object is the
     * creator's first argument.
     */
    private final DistinctValueListContextV2 distinctValueListContext;

    public DistinctValueListAnalyzerCreatorV2(@Nonnull DistinctValueListContextV2 context) {
        this.distinctValueListContext = context;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema,
            boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }

        String currentColumnName = distinctValueListContext.getColumnName();

        // The BiFunction is kept in a variable so that a missing registration can be caught before
        // apply is called on it.
        BiFunction<DistinctValueListContextV2, AnalysisContext, Analyzer> analyzerBiF = AnalyzerRegistry.<DistinctValueListContextV2, Analyzer>lookupCreator
                (DistinctValueListContextV2.class);

        if (analyzerBiF == null) {
            // With assertions enabled, a missing registration fails here with this message; with
            // them disabled, the method quietly returns null, just as when no analyzer is made.
            assert false: "can't find analyzer bi-function for DistinctValueListContextV2";
            return null;
        }

        Analyzer distinctValueListAnalyzer = analyzerBiF.apply(distinctValueListContext,
                new AnalysisContext(new FieldLookup(outputSchema, currentColumnName), vizportalAdaptor, asyncRunner));

        // A null analyzer is returned as null because ImmutableList.of would reject a null
        // element.
        if ( distinctValueListAnalyzer == null ) {
            return null;
        }
        return ImmutableList.of(distinctValueListAnalyzer);
    }

}
