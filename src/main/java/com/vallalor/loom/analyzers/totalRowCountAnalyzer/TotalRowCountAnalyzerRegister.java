/*
 * Registers one creator for TotalRowCountAnalyzerContext. Each lookup builds a new
 * TotalRowCountAnalyzer on the federation compiler, so no running count is shared between
 * analyses.
 */
package com.vallalor.loom.analyzers.totalRowCountAnalyzer;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.lang.LoomCompiler;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the total row count context to the analyzer counting the output's rows.
 */
public class TotalRowCountAnalyzerRegister implements AnalyzerRegister {

  /**
   * The context carries no fields, so every analyzer is built the same way.
   */
  private static BiFunction<TotalRowCountAnalyzerContext, AnalysisContext, Analyzer> CREATE_TOTAL_ROW_COUNT_ANALYZER =
      (context, analysisContext) -> new TotalRowCountAnalyzer(LoomCompiler.getFederationCompiler());

  /**
   * Keyed by the context class, so a lookup by a context object's class finds this creator.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(TotalRowCountAnalyzerContext.class, CREATE_TOTAL_ROW_COUNT_ANALYZER);

  /**
   * Returns the same immutable map on every call.
   */
  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
