package com.vallalor.loom.analyzers.adpAnalyzers;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Analyzer family register: a suggestion request's context gets the sampling-based suggestion
 * analyzer (the semantic role contexts have no analyzer, see README, flow service).
 */
public class AdpAnalyzerRegister implements AnalyzerRegister {

  private static BiFunction<SuggestionContext, AnalysisContext, Analyzer>
      CREATE_SUGGESTION_ANALYZER = SamplingBasedSuggestionAnalyzer::createAnalyzer;

  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(SuggestionContext.class, CREATE_SUGGESTION_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
