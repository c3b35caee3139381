package com.vallalor.loom.analyzers.api.runtime;

import java.util.List;

/**
 * What an evaluation has produced at a quiescent point: the rows read (null when no row analysis
 * finished), the results of the analyzers that have run, and the high water mark reached (-1 when
 * the data was not read in chunks).
 */
public class AnalysisEvaluationResults {
    public final AnalyzerAndResult rowResults;
    public final List<AnalyzerAndResult> results;
    public final long highWaterMark;

    public AnalysisEvaluationResults(AnalyzerAndResult rowResults, List<AnalyzerAndResult> results, long highWaterMark) {
        this.rowResults = rowResults;
        this.results = results;
        this.highWaterMark = highWaterMark;
    }
}
