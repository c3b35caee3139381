/*
 * Carries a TotalRowCountAnalyzerContext bound from the JSON property
 * totalRowCountAnalyzerContext. getAnalyzerCreator hands that context to a new
 * TotalRowCountAnalyzerCreator for the engine.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.totalRowCountAnalyzer.TotalRowCountAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.TotalRowCountAnalyzerCreator;

import javax.annotation.Nonnull;

public class TotalRowCountAnalyzerDescriptor implements AnalyzerDescriptor {
    @Nonnull
    @JsonProperty("totalRowCountAnalyzerContext")
    private TotalRowCountAnalyzerContext totalRowCountAnalyzerContext;

    @Nonnull
    public TotalRowCountAnalyzerContext getTotalRowCountAnalyzerContext() {
        return totalRowCountAnalyzerContext;
    }

    public TotalRowCountAnalyzerDescriptor setTotalRowCountAnalyzerContext(@Nonnull TotalRowCountAnalyzerContext totalRowCountAnalyzerContext) {
        this.totalRowCountAnalyzerContext = totalRowCountAnalyzerContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A fresh creator is made per call, so later setter calls affect only creators made after
        // them.
        return new TotalRowCountAnalyzerCreator(totalRowCountAnalyzerContext);
    }
}
