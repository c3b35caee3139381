/*
 * Carries a DateParseContext read from the JSON "dateparseContext" property and hands it to a new
 * DateparseAnalyzerCreator whenever the engine asks for a creator.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.patternAnalyzers.context.DateParseContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.DateparseAnalyzerCreator;

import javax.annotation.Nonnull;

public class AutoDateParseAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("dateparseContext")
    private DateParseContext dateparseContext;

    @Nonnull
    public DateParseContext getDateparseContext() {
        return dateparseContext;
    }

    public AutoDateParseAnalyzerDescriptor setDateparseContext(@Nonnull DateParseContext dateparseContext) {
        this.dateparseContext = dateparseContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A fresh creator is built on every call, and each one shares the same context object.
        return new DateparseAnalyzerCreator(dateparseContext);
    }
}
