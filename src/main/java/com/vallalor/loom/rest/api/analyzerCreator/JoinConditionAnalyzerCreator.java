/*
 * Produces at most one analyzer for the condition field of a JoinConditionAnalyzerContext supplied
 * at construction. When analysis is selected, createAnalyzers applies the creator registered in
 * AnalyzerRegistry for that context class. It passes the context and an AnalysisContext holding a
 * FieldLookup on the output schema, the Vizportal adaptor and the async runner. A non-null
 * analyzer comes back in a one-element immutable list, and null otherwise.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinConditionAnalyzerContext;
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
public class JoinConditionAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    /**
     * Holds the condition field name read directly below and is the creator's first argument.
     */
    private final JoinConditionAnalyzerContext joinConditionAnalyzerContext;

    public JoinConditionAnalyzerCreator(@Nonnull JoinConditionAnalyzerContext joinConditionAnalyzerContext) {
        this.joinConditionAnalyzerContext = joinConditionAnalyzerContext;
    }

    @Override
    @Nullable
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema, boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }

        // The field is read directly rather than through a getter, so it must be visible to this
        // package.
        String conditionField = joinConditionAnalyzerContext.conditionField;

        Analyzer joinConditionAnalyzer = AnalyzerRegistry.<JoinConditionAnalyzerContext, Analyzer>lookupCreator(JoinConditionAnalyzerContext.class).
                apply(joinConditionAnalyzerContext, new AnalysisContext(new FieldLookup(outputSchema, conditionField), vizportalAdaptor, asyncRunner));

        // A null analyzer is returned as null before the list is built, since ImmutableList.of
        // rejects nulls.
        if (joinConditionAnalyzer == null) {
            return null;
        }
        return ImmutableList.of(joinConditionAnalyzer);
    }
}
