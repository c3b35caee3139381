/*
 * Maps the "fuzzyClusteringContext" JSON property to a FuzzyClusteringContext and turns it into a
 * FuzzyClusteringAnalyzerCreator each time one is requested.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.clusteringAnalyzers.FuzzyClusteringContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.FuzzyClusteringAnalyzerCreator;

import javax.annotation.Nonnull;

public class FuzzyClusteringAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("fuzzyClusteringContext")
    private FuzzyClusteringContext fuzzyClusteringContext;

    @Nonnull
    public FuzzyClusteringContext getFuzzyClusteringContext() {
        return fuzzyClusteringContext;
    }

    /**
     * Returns this for chaining.
     */
    public FuzzyClusteringAnalyzerDescriptor setFuzzyClusteringContext(@Nonnull FuzzyClusteringContext fuzzyClusteringContext) {
        this.fuzzyClusteringContext = fuzzyClusteringContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Builds a new creator per call, so a caller that needs one shared instance must keep the
        // returned value.
        return new FuzzyClusteringAnalyzerCreator(fuzzyClusteringContext);
    }
}
