package com.vallalor.loom.analyzers.api;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * A family of analyzers: maps the class of each request context the family handles to the factory
 * building its analyzer (null when the context does not apply).
 */
public interface AnalyzerRegister {
    Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap();
}
