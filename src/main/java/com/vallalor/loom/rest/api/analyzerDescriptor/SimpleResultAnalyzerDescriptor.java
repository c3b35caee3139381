/*
 * Reads a SimpleResultAnalyzerContext from "simpleResultAnalyzerContext" and turns it into a
 * SimpleResultAnalyzerCreator each time one is requested.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.simpleResultAnalyzer.SimpleResultAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SimpleResultAnalyzerCreator;

import javax.annotation.Nonnull;

public class SimpleResultAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("simpleResultAnalyzerContext")
    private SimpleResultAnalyzerContext simpleResultAnalyzerContext;

    @Nonnull
    public SimpleResultAnalyzerContext getSimpleResultAnalyzerContext() {
        return simpleResultAnalyzerContext;
    }

    /**
     * Returns this for chaining; a null argument is stored without complaint.
     */
    public SimpleResultAnalyzerDescriptor setSimpleResultAnalyzerContext(@Nonnull SimpleResultAnalyzerContext simpleResultAnalyzerContext) {
        this.simpleResultAnalyzerContext = simpleResultAnalyzerContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A new creator per call, built from whatever context is set at that moment.
        return new SimpleResultAnalyzerCreator(simpleResultAnalyzerContext);
    }
}
