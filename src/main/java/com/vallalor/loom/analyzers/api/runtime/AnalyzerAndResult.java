/*
 * Holds an analyzer together with one result as an immutable pair; both fields are final and set
 * only by the constructor.
 */
package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;

/**
 * An analyzer with the result it reported.
 */
public class AnalyzerAndResult {
    public final Analyzer analyzer;
    public final AnalysisResult result;

    public AnalyzerAndResult(Analyzer analyzer, AnalysisResult result) {
        this.analyzer = analyzer;
        this.result = result;
    }
}
