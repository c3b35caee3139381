package com.vallalor.loom.analyzers.queryBinners;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.analyzers.baseBinners.BinAnalyzer;
import com.vallalor.loom.analyzers.format.UnknownDomainBinStrategy;
import com.vallalor.loom.lang.LoomCompiler;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the bin strategy of a field whose domain is not known ahead to the bin analyzer of the
 * field's column (one bin per value the query returns).
 */
public class QueryBinnerRegister implements AnalyzerRegister {

  private static BiFunction<UnknownDomainBinStrategy, AnalysisContext, Analyzer> CREATE_BIN_ANALYZER =
      (strategy, analysisContext) -> new BinAnalyzer(analysisContext.getFieldLookup().getCurrentOutputField().name,
          LoomCompiler.getFederationCompiler());

  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(UnknownDomainBinStrategy.class, CREATE_BIN_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
