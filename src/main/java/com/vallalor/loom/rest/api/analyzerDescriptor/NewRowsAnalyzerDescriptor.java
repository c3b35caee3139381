/*
 * Reads a NewRowsAnalyzerContext from "newRowsAnalyzerContext" and turns it into a
 * NewRowsAnalyzerCreator each time one is requested.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.newRowsAnalyzer.NewRowsAnalyzerContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.NewRowsAnalyzerCreator;

import javax.annotation.Nonnull;

public class NewRowsAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("newRowsAnalyzerContext")
    private NewRowsAnalyzerContext newRowsAnalyzerContext;

    @Nonnull
    public NewRowsAnalyzerContext getNewRowsAnalyzerContext() {
        return newRowsAnalyzerContext;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public NewRowsAnalyzerDescriptor setNewRowsAnalyzerContext(@Nonnull NewRowsAnalyzerContext newRowsAnalyzerContext) {
        this.newRowsAnalyzerContext = newRowsAnalyzerContext;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A new creator per call, each given the same context reference.
        return new NewRowsAnalyzerCreator(newRowsAnalyzerContext);
    }
}
