/*
 * Maps each analysis context class to a function that builds the matching analyzer: date parse,
 * auto split or custom split. Each creator builds an analyzer only when the analysis is on an
 * output field whose name equals the context's field name, and otherwise returns null. The native
 * pattern API is loaded once when the class initializes. That one instance is shared by every
 * date-parse and auto-split analyzer; the custom split analyzer does not receive it.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.analyzers.patternAnalyzers.context.CustomSplitContext;
import com.vallalor.loom.analyzers.patternAnalyzers.context.DateParseContext;
import com.vallalor.loom.analyzers.patternAnalyzers.context.SplitContext;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;

import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;

public class PatternGenerationAnalyzerRegister implements AnalyzerRegister {

  private static final NativePatternGenerationApi nativePatternApi = NativeApiLoader.loadPatGenApi();

  private static BiFunction<DateParseContext, AnalysisContext, Analyzer>
      CREATE_AUTO_DATEPARSE_ANALYZER = PatternGenerationAnalyzerRegister::createAutoDateparseAnalyzer;
  private static BiFunction<SplitContext, AnalysisContext, Analyzer>
      CREATE_AUTO_SPLIT_ANALYZER = PatternGenerationAnalyzerRegister::createAutoSplitAnalyzer;
  private static BiFunction<CustomSplitContext, AnalysisContext, Analyzer>
      CREATE_CUSTOM_SPLIT_ANALYZER = PatternGenerationAnalyzerRegister::createCustomSplitAnalyzer;
  /**
   * ImmutableMap keeps this map read-only, so callers of getStrategyMap cannot change the
   * registered creators; each key's creator expects a context of that class.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(
          DateParseContext.class, CREATE_AUTO_DATEPARSE_ANALYZER,
          SplitContext.class, CREATE_AUTO_SPLIT_ANALYZER,
          CustomSplitContext.class, CREATE_CUSTOM_SPLIT_ANALYZER);

  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() {
    return CREATOR_MAP;
  }

  private static Analyzer createAutoDateparseAnalyzer(
      @Nonnull DateParseContext context, @Nonnull AnalysisContext analysisContext) {
    OutputField outputField = analysisContext.getFieldLookup().getCurrentOutputField();
    // A null current output field, or one with a different name, yields no analyzer.
    if (outputField != null && outputField.name.equals(context.getFieldName())) {
      // getIsDate becomes castResultToDate. The previous type-change type and calc let the
      // analyzer rewrite an earlier date change instead of sampling again.
      return new DateParseAnalyzer(
          context.getFieldName(),
          context.getSampleSize(),
          context.getIsDate(),
          context.getPreviousTypeChangeType(),
          context.getPreviousTypeChangeCalc(),
          LoomCompiler.getFederationCompiler(),
          PatternGenerationAnalyzerRegister.nativePatternApi);
    } else {
      return null;
    }
  }

  private static Analyzer createAutoSplitAnalyzer(
      @Nonnull SplitContext context, @Nonnull AnalysisContext analysisContext) {
    OutputField outputField = analysisContext.getFieldLookup().getCurrentOutputField();
    if (outputField != null && outputField.name.equals(context.getFieldName())) {
      return new AutoSplitAnalyzer(
          context.getFieldName(),
          context.getSampleSize(),
          LoomCompiler.getFederationCompiler(),
          PatternGenerationAnalyzerRegister.nativePatternApi);
    } else {
      return null;
    }
  }

  private static Analyzer createCustomSplitAnalyzer(
      @Nonnull CustomSplitContext context, @Nonnull AnalysisContext analysisContext) {
    OutputField outputField = analysisContext.getFieldLookup().getCurrentOutputField();
    if (outputField != null && outputField.name.equals(context.getFieldName())) {
      // Only the delimiter, mode and split count configure this analyzer; no sample size or native
      // API is passed.
      return new CustomSplitAnalyzer(
          context.getFieldName(),
          context.getSplitDelimiter(),
          context.getSplitMode(),
          context.getNumSplits(),
          LoomCompiler.getFederationCompiler());
    } else {
      return null;
    }
  }
}
