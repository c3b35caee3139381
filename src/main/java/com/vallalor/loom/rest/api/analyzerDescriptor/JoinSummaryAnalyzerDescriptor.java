/*
 * Reads a JoinSummaryAnalyzerContext from the "joinSummaryContext" property and turns it into a
 * JoinSummaryAnalyzerCreator when the engine asks.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinSummaryAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.JoinSummaryAnalyzerCreator;

import javax.annotation.Nonnull;

public class JoinSummaryAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * The JSON name comes from this annotation. The accessors below use a longer name that does
     * not match it.
     */
    @Nonnull
    @JsonProperty("joinSummaryContext")
    private JoinSummaryAnalyzerContext joinSummaryContext;

    @Nonnull
    public JoinSummaryAnalyzerContext getJoinSummaryAnalyzerContext() {
        return joinSummaryContext;
    }

    /**
     * Returns this for chaining; nothing checks for null.
     */
    public JoinSummaryAnalyzerDescriptor setJoinSummaryAnalyzerContext(@Nonnull JoinSummaryAnalyzerContext joinSummaryContext) {
        this.joinSummaryContext = joinSummaryContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Each call yields a new creator sharing the same context object.
        return new JoinSummaryAnalyzerCreator(joinSummaryContext);
    }
}
