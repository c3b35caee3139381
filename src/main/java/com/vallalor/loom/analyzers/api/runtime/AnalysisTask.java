package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.api.Analyzer;

import java.util.concurrent.Callable;

/**
 * Hands one batch of query results to an analyzer; it returns the analyzer once the batch is
 * taken in.
 */
public interface AnalysisTask extends Callable<Analyzer> {
}
