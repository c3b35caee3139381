/*
 * Reads a MinMaxColumnAnalyzerContext from "minMaxColumnAnalyzerContext" and wraps it in a new
 * MinMaxColumnAnalyzerCreator per request.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.execution.MinMaxColumnAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.MinMaxColumnAnalyzerCreator;

import javax.annotation.Nonnull;

/**
 * Lets Jackson see private fields even without annotations. The context field is already
 * annotated.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class MinMaxColumnAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("minMaxColumnAnalyzerContext")
    private MinMaxColumnAnalyzerContext minMaxColumnAnalyzerContext;

    @Nonnull
    public MinMaxColumnAnalyzerContext getMinMaxColumnAnalyzerContext() {
        return minMaxColumnAnalyzerContext;
    }

    /**
     * The method name ends in Descriptor although it takes a context. That name does not match the
     * JSON property, so Jackson fills the context through the annotated field, not through this
     * setter.
     */
    public MinMaxColumnAnalyzerDescriptor setMinMaxColumnAnalyzerDescriptor(@Nonnull MinMaxColumnAnalyzerContext minMaxColumnAnalyzerContext) {
        this.minMaxColumnAnalyzerContext = minMaxColumnAnalyzerContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Passes the context unchanged, including null when the property was omitted.
        return new MinMaxColumnAnalyzerCreator(minMaxColumnAnalyzerContext);
    }
}
