/*
 * Supplies a one-entry map from the V2 context class to its factory, so a caller holding a context
 * of that class can build the analyzer from it.
 */
package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.lang.LoomCompiler;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the distinct value list context (V2) to the analyzer listing its column's distinct values.
 */
public class DistinctValueListRegisterV2 implements AnalyzerRegister {

  /**
   * Takes the column name from the context and the federation compiler; the analysis context
   * argument is not read.
   */
  private static BiFunction<DistinctValueListContextV2, AnalysisContext, Analyzer> CREATE_DISTINCT_VALUE_LIST_ANALYZER =
      (context, analysisContext) -> new DistinctValueListAnalyzerV2(context.getColumnName(),
          LoomCompiler.getFederationCompiler());

  /**
   * Immutable, so the map handed out by getStrategyMap cannot be altered.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(DistinctValueListContextV2.class, CREATE_DISTINCT_VALUE_LIST_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
