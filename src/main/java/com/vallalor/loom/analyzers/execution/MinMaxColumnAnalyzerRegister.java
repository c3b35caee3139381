/*
 * Turns a min/max request into its analyzer: the strategy map keys the MinMaxColumnAnalyzerContext
 * class to a creator that builds a MinMaxColumnAnalyzer for the requested column.
 */
package com.vallalor.loom.analyzers.execution;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the min/max context to the analyzer of its column.
 */
public class MinMaxColumnAnalyzerRegister implements AnalyzerRegister {

  /**
   * Only the context's column name is used; the analysis context passed in is ignored.
   */
  private static BiFunction<MinMaxColumnAnalyzerContext, AnalysisContext, Analyzer>
      CREATE_MIN_MAX_COLUMN_ANALYZER = (context, analysisContext) -> new MinMaxColumnAnalyzer(context.getColumnName());

  /**
   * An immutable map with a single entry, so this register serves just the one context class.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(MinMaxColumnAnalyzerContext.class, CREATE_MIN_MAX_COLUMN_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
