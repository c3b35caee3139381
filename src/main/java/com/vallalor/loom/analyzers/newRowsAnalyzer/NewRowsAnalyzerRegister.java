/*
 * Maps the new-rows request to its analyzer: the strategy map keys the NewRowsAnalyzerContext
 * class to a creator that builds a NewRowsAnalyzer from the context's marking columns, returned
 * fields and page.
 */
package com.vallalor.loom.analyzers.newRowsAnalyzer;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps the new rows context to the analyzer collecting the generated rows.
 */
public class NewRowsAnalyzerRegister implements AnalyzerRegister {

  /**
   * The six context values are passed in order and the analysis context is not used; chunkIndex
   * and chunkSize are 0 when the JSON omits them.
   */
  private static BiFunction<NewRowsAnalyzerContext, AnalysisContext, Analyzer>
      CREATE_NEW_ROWS_ANALYZER = (context, analysisContext) -> new NewRowsAnalyzer(
          context.getGeneratedByColumn(),
          context.getNewRowsColumn(),
          context.getIsGeneratedColumnName(),
          context.getFields(),
          context.getChunkIndex(),
          context.getChunkSize());

  /**
   * An immutable single-entry map, so this register serves just this context class.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(NewRowsAnalyzerContext.class, CREATE_NEW_ROWS_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }
}
