package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.api.Analyzer;

import java.util.concurrent.Future;

/**
 * The pending analysis of one query: done when the query has returned all its rows and every
 * analysis task started for them has finished.
 */
public interface AnalysisFuture extends Future<AnalysisFutureResult> {
    /** Adds the task running on one batch of the query's results. */
    void addTask(Future<Analyzer> task);
}
