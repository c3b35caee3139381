/*
 * Builds join-condition analyzers from a JoinConditionAnalyzerContext. A caller looks up the
 * context's class in the map from getStrategyMap and applies the stored function to the context
 * and an AnalysisContext. The function reads the context's bin strategy and fills in defaults. It
 * then wires a row binner and a properties bundle into a JoinConditionAnalyzer. The field lookup's
 * current output field supplies the name, collation and datatype.
 */
package com.vallalor.loom.analyzers.joinAnalyzers;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.analyzers.baseBinners.BinCreationProperties;
import com.vallalor.loom.analyzers.baseBinners.BinPagingProperties;
import com.vallalor.loom.analyzers.baseBinners.Binner;
import com.vallalor.loom.analyzers.baseBinners.JoinConditionAnalysisBinnerProperties;
import com.vallalor.loom.analyzers.joinConditionBinner.JoinConditionBinStrategy;
import com.vallalor.loom.analyzers.joinConditionBinner.JoinConditionBinnerHelpers;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.OutputField;

import java.util.Map;
import java.util.function.BiFunction;

public class JoinConditionAnalyzerRegister implements AnalyzerRegister {
  /**
   * Keyed by context class, so the caller must pass a JoinConditionAnalyzerContext to the function
   * stored under that key.
   */
  public Map<Class, BiFunction<?, AnalysisContext, Analyzer>> getStrategyMap() { return CREATOR_MAP; }
  
  private static BiFunction<JoinConditionAnalyzerContext, AnalysisContext, Analyzer> CREATE_JOIN_CONDITION_ANALYZER =
      (analyzerContextDomain, analysisContext) -> {
        return createJoinConditionBinner(analyzerContextDomain, analysisContext);
  };
  
  /**
   * Only one entry is held, and ImmutableMap rejects any later change to it.
   */
  private static Map<Class, BiFunction<?, AnalysisContext, Analyzer>> CREATOR_MAP =
      ImmutableMap.of(JoinConditionAnalyzerContext.class, CREATE_JOIN_CONDITION_ANALYZER);
  /**
   * Used when the field lookup has no current output field, so name, collation and datatype read
   * as empty strings or null instead of throwing on a null field.
   */
  private static OutputField EMPTY_OUTPUT_FIELD = new OutputField("", "", "", "", "", false, 0,null, "", false, null);
  
  private static Analyzer createJoinConditionBinner(JoinConditionAnalyzerContext context, AnalysisContext analysisContext) {
    // The cast throws ClassCastException if the context carries any other kind of bin strategy.
    JoinConditionBinStrategy binStrategy = (JoinConditionBinStrategy) context.binStrategy;

    // A strategy without paging settings falls back to ALL_BINS_300_Children.
    BinPagingProperties pagingProperties = binStrategy.getPagingProperties() != null ? binStrategy.getPagingProperties() : BinPagingProperties.ALL_BINS_300_Children;
    BinCreationProperties binCreationProperties = new BinCreationProperties(binStrategy.getMaxBins());

    OutputField lookupOutputField = analysisContext.getFieldLookup().getCurrentOutputField();
    // The binner, the properties and the analyzer below all read from outputField, so it must
    // never be null here.
    OutputField outputField = (lookupOutputField == null) ? EMPTY_OUTPUT_FIELD : lookupOutputField;

    // Carries the same ascending flag, join expressions and sort columns that are passed to the
    // binner below, so both see one view of the strategy.
    JoinConditionAnalysisBinnerProperties joinConditionProperties = new JoinConditionAnalysisBinnerProperties(
        binStrategy.getJoinColumnsExpressionsUsedInCondition(),
        binStrategy.isAscending(),
        binStrategy.isSortByDomainValues(),
        pagingProperties,
        binCreationProperties,
        outputField.collation,
        binStrategy.getConditionSearchString(),
        binStrategy.getSearchType(),
        binStrategy.getQuickFilterExpression(),
        binStrategy.getFilterOutMatched(),
        binStrategy.getColumnsToSort(),
        context.joinConditionAnalyzerDomain);

    // TODO: a different version of analyzer domain?
    Binner binner = new JoinConditionAnalyzerRowBinner(
        outputField.name,
        context.joinConditionAnalyzerDomain,
        JoinConditionBinnerHelpers.createColumnElements(
            binStrategy.isAscending(),
            binStrategy.getJoinColumnsExpressionsUsedInCondition(),
            analysisContext.getFieldLookup(),
            binStrategy.getColumnsToSort(),
            context.inputNamespace),
            binStrategy.isAscending(),
            null,
            context.chunkIndex,
            context.chunkSize,
            context.isTopLevelRun,
            analysisContext.getVizportalAdaptor());
    // The analyzer gets the same binner and properties built above and compiles with the
    // federation compiler.
    return new JoinConditionAnalyzer(
        outputField.name,
        binner,
        joinConditionProperties,
        LoomCompiler.getFederationCompiler(),
        outputField.datatype,
        context.analyzerName,
        analysisContext.getVizportalAdaptor());
  }
}
