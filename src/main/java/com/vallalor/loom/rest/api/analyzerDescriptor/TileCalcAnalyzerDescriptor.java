/*
 * Holds a TileCalcContext read from the JSON property tileCalcContext, and wraps it in a new
 * TileCalcAnalyzerCreator on every getAnalyzerCreator call.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.TileCalcContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.TileCalcAnalyzerCreator;

public class TileCalcAnalyzerDescriptor implements AnalyzerDescriptor {
    /**
     * There is no setter, so Jackson writes this private field directly through the annotation.
     */
    @JsonProperty("tileCalcContext")
    private TileCalcContext context;

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        return new TileCalcAnalyzerCreator(context);
    }
}
