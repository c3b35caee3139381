/*
 * Builds the tile-calc analyzer on every call, ignoring both the endpoint and the isSelected flag.
 * It applies the creator registered for TileCalcContext to the stored context and an
 * AnalysisContext. That context's FieldLookup is built from the schema and the name of the first
 * order-by column. It returns the analyzer in a one-element immutable list, or null when none is
 * built.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.TileCalcContext;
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
 * An AnalyzerCreator that wraps the TileCalcContext.
 */
public class TileCalcAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  private final TileCalcContext tileCalcContext;

  /**
   * A class for creating the Tile calc analyzer
   * @param tileCalcContext - the context needed by the tile calc analyzer
   */
  public TileCalcAnalyzerCreator(@Nonnull TileCalcContext tileCalcContext) {
    this.tileCalcContext = tileCalcContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isSelected,
    VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // getOrderByColumns() needs at least one entry: get(0) on an empty list throws
    // IndexOutOfBoundsException before any analyzer is made.
    Analyzer tileCalcAnalyzer = AnalyzerRegistry.lookupCreator(TileCalcContext.class)
      .apply(tileCalcContext, new AnalysisContext(
        new FieldLookup(schema, tileCalcContext.getOrderByColumns().get(0).getColumnName()), vizportalAdaptor, asyncRunner));

    // A null analyzer from the creator is reported as a null result, not an empty list.
    if (tileCalcAnalyzer == null) {
      return null;
    }
    return ImmutableList.of(tileCalcAnalyzer);
  }
}
