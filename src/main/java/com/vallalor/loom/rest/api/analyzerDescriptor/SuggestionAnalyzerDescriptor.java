/*
 * Carries a SuggestionContext read from the JSON property suggestionContext, and turns it into a
 * SuggestionAnalyzerCreator whenever the engine asks for an analyzer creator. The setter returns
 * this, so calls can be chained.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.adpAnalyzers.SuggestionContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SuggestionAnalyzerCreator;

import javax.annotation.Nonnull;

public class SuggestionAnalyzerDescriptor implements AnalyzerDescriptor {
    @Nonnull
    @JsonProperty("suggestionContext")
    private SuggestionContext suggestionContext;

    @Nonnull
    public SuggestionContext getSuggestionContext() {
        return suggestionContext;
    }

    @SuppressWarnings("unused")
    public SuggestionAnalyzerDescriptor setSuggestionContext(SuggestionContext suggestionContext) {
        this.suggestionContext = suggestionContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Each call builds a new creator around the context held at that moment.
        return new SuggestionAnalyzerCreator(suggestionContext);
    }
}
