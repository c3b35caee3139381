/*
 * Builds the total-row-count analyzer for resultant outputs only, through the creator registered
 * for TotalRowCountAnalyzerContext. Its AnalysisContext wraps a FieldLookup over the schema with
 * no field name, plus the adaptor and async runner. The analyzer comes back alone in an immutable
 * list. The result is null when the output is not resultant or the creator returns null.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.totalRowCountAnalyzer.TotalRowCountAnalyzerContext;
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
 * An AnalyzerCreator that wraps the TotalRowCountAnalyzerContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TotalRowCountAnalyzerCreator implements LoomEngine.AnalyzerCreator {
  /**
   * Stored once; Jackson reads it through the class-level field visibility setting.
   */
  private final TotalRowCountAnalyzerContext totalRowCountAnalyzerContext;

  /**
   * Construct a new TotalRowCountAnalyzerCreator with the given context.
   *
   * @param totalRowCountAnalyzerContext - the context needed to run the total row count analysis
   */
  public TotalRowCountAnalyzerCreator(@Nonnull TotalRowCountAnalyzerContext totalRowCountAnalyzerContext) {
    this.totalRowCountAnalyzerContext = totalRowCountAnalyzerContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isResultant,
      VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // Returning null here skips the registry lookup entirely for non-resultant outputs.
    if (!isResultant) {
      return null;
    }

    // Unlike the other creators here, no column is taken from the context: null is passed as the
    // FieldLookup's field name.
    Analyzer totalRowCountAnalyzer = AnalyzerRegistry.lookupCreator(TotalRowCountAnalyzerContext.class)
        .apply(totalRowCountAnalyzerContext,
        new AnalysisContext(new FieldLookup(schema, null), vizportalAdaptor, asyncRunner));
    if (totalRowCountAnalyzer == null) {
      return null;
    }

    return ImmutableList.of(totalRowCountAnalyzer);
  }
}
