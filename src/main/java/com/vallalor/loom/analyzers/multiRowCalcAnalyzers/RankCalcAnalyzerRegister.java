package com.vallalor.loom.analyzers.multiRowCalcAnalyzers;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Analyzer family register. It has no analyzers, so it maps no context (see README, flow service).
 */
public class RankCalcAnalyzerRegister implements AnalyzerRegister {

  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP = ImmutableMap.of();

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
