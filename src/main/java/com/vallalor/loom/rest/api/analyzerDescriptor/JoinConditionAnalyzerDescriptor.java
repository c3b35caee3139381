/*
 * Serves both join condition type ids. It reads a JoinConditionAnalyzerContext from
 * "joinConditionContext" and builds a JoinConditionAnalyzerCreator from it.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinConditionAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.JoinConditionAnalyzerCreator;

import javax.annotation.Nonnull;

public class JoinConditionAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * The wire name is fixed by this annotation, not by the accessor names below.
     */
    @Nonnull
    @JsonProperty("joinConditionContext")
    private JoinConditionAnalyzerContext joinConditionContext;

    @Nonnull
    public JoinConditionAnalyzerContext getJoinConditionAnalyzerContext() {
        return joinConditionContext;
    }

    /**
     * Returns this for chaining; null is not rejected despite the annotation.
     */
    public JoinConditionAnalyzerDescriptor setJoinConditionAnalyzerContext(@Nonnull JoinConditionAnalyzerContext joinConditionContext) {
        this.joinConditionContext = joinConditionContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Builds a new creator per call from the current context.
        return new JoinConditionAnalyzerCreator(joinConditionContext);
    }
}
