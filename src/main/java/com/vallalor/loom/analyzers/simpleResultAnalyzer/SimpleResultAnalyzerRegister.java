/*
 * Registers one creator for SimpleResultAnalyzerContext. Each lookup builds a new
 * SimpleResultAnalyzer from the context's limit and high-water-mark column.
 */
package com.vallalor.loom.analyzers.simpleResultAnalyzer;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the simple result context to the analyzer collecting its rows.
 */
public class SimpleResultAnalyzerRegister implements AnalyzerRegister {

  /**
   * The context's limit and column are passed on exactly as they were read, so either may be null.
   */
  private static BiFunction<SimpleResultAnalyzerContext, AnalysisContext, Analyzer>
      CREATE_SIMPLE_RESULT_ANALYZER = (context, analysisContext) ->
          new SimpleResultAnalyzer(context.getLimit(), context.getHwmColumn());

  /**
   * Keyed by the context class, so a lookup by a context object's class finds this creator.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(SimpleResultAnalyzerContext.class, CREATE_SIMPLE_RESULT_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
