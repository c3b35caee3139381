package com.vallalor.loom.analyzers.api;

import java.util.List;

/**
 * An analyzer made of member analyzers: each member runs its own query, and the group reports one
 * result for all of them.
 */
public interface AnalyzerGroup extends Analyzer<AnalysisResult> {
    /** The member analyzers. */
    List<Analyzer> getAnalyzers();
}
