/*
 * Builds the rank-calc analyzer on every call, ignoring both the endpoint and the isSelected flag
 * that other creators use as a gate. It applies the registry creator for RankCalcContext to the
 * stored context and an AnalysisContext. That AnalysisContext is built from the schema, the first
 * ranked column's name, the adaptor and the async runner. It returns a one-element immutable list,
 * or null when the creator yields no analyzer.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.RankCalcContext;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An AnalyzerCreator that wraps the RankCalcContext.
 */
public class RankCalcAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  private final RankCalcContext rankCalcContext;

  /**
   * A class for creating the rank calc analyzer
   * @param rankCalcContext - the context needed by the rank calc analyzer
   */
  public RankCalcAnalyzerCreator(@Nonnull RankCalcContext rankCalcContext) {
    this.rankCalcContext = rankCalcContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isSelected,
    VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // Requires getRankedColumns() to hold at least one entry, since get(0) on an empty list throws
    // IndexOutOfBoundsException; only that first column's name goes into the FieldLookup.
    Analyzer rankCalnAnalyzer = AnalyzerRegistry.lookupCreator(RankCalcContext.class)
      .apply(rankCalcContext, new AnalysisContext(
        new FieldLookup(schema, rankCalcContext.getRankedColumns().get(0).getColumnName()), vizportalAdaptor, asyncRunner));

    // A null analyzer becomes a null result rather than an empty list.
    if (rankCalnAnalyzer == null) {
      return null;
    }
    return ImmutableList.of(rankCalnAnalyzer);
  }
}
