/*
 * Registered under the id fixedLODCalcAnalyzerDescriptor. It holds an optional FixedLODCalcContext
 * read from "fixedLODCalcContext" and builds a FixedLODCalcAnalyzerCreator from it when present.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.FixedLODCalcContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.FixedLODCalcAnalyzerCreator;

import javax.annotation.Nullable;

public class MultiRowCalcAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * There is no getter or setter, so Jackson fills this private field through its annotation
     * alone.
     */
    @Nullable
    @JsonProperty("fixedLODCalcContext")
    private FixedLODCalcContext fixedLODCalcContext;

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A present context yields a FixedLODCalcAnalyzerCreator; without one there is no analyzer.
        if (fixedLODCalcContext != null) {
            return new FixedLODCalcAnalyzerCreator(fixedLODCalcContext);
        }

        // Callers must handle a null creator when the JSON omitted the context or set it to null.
        return null;
    }

}
