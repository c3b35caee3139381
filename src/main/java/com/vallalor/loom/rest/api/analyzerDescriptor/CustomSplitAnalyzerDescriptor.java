/*
 * Carries a CustomSplitContext from the "customSplitContext" property and builds a
 * SplitAnalyzerCreator from it. AutoSplitAnalyzerDescriptor uses the same creator class with a
 * SplitContext.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.patternAnalyzers.context.CustomSplitContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SplitAnalyzerCreator;

import javax.annotation.Nonnull;

public class CustomSplitAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("customSplitContext")
    private CustomSplitContext customSplitContext;

    @Nonnull
    public CustomSplitContext getCustomSplitContext() {
        return customSplitContext;
    }

    public CustomSplitAnalyzerDescriptor setCustomSplitContext(@Nonnull CustomSplitContext customSplitContext) {
        this.customSplitContext = customSplitContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // With no null check, a descriptor whose context was never set passes null to the creator
        // constructor.
        return new SplitAnalyzerCreator(customSplitContext);
    }
}
