package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.api.Analyzer;

/**
 * The outcome of one analysis query: the analyzer that has now received all of the query's rows.
 */
public class AnalysisFutureResult {
    public final Analyzer analyzer;

    public AnalysisFutureResult(Analyzer analyzer) {
        this.analyzer = analyzer;
    }
}
