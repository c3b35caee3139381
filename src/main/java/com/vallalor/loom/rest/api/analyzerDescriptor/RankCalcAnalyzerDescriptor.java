/*
 * Reads a RankCalcContext from "rankCalcContext" into a private field with no accessors and wraps
 * it in a new RankCalcAnalyzerCreator per call.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.RankCalcContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.RankCalcAnalyzerCreator;

public class RankCalcAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * Nothing checks for null; an omitted property reaches the creator as null.
     */
    @JsonProperty("rankCalcContext")
    private RankCalcContext context;

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        return new RankCalcAnalyzerCreator(context);
    }

}
