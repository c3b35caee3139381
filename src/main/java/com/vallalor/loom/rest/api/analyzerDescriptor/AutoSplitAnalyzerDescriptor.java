/*
 * Wraps a SplitContext deserialized from the "splitContext" property and turns it into a
 * SplitAnalyzerCreator on request.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.patternAnalyzers.context.SplitContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SplitAnalyzerCreator;

import javax.annotation.Nonnull;

public class AutoSplitAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("splitContext")
    private SplitContext splitContext;

    @Nonnull
    public SplitContext getSplitContext() {
        return splitContext;
    }

    /**
     * Returns this so that calls can be chained when a descriptor is built in code.
     */
    public AutoSplitAnalyzerDescriptor setSplitContext(@Nonnull SplitContext splitContext) {
        this.splitContext = splitContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // The same creator class is built from a CustomSplitContext in
        // CustomSplitAnalyzerDescriptor, and a new instance is made per call.
        return new SplitAnalyzerCreator(splitContext);
    }
}
