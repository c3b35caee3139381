package com.vallalor.loom.augmenteddataprep.analyzers;

/**
 * The result of one analyzer over its input, and what it yields for the analysis task that ran it
 * (for a suggestion analysis, a SuggestionAnalysisResult).
 */
public abstract class AnalyzerResult {

    public abstract Object getAnalysisTaskResult();
}
