/*
 * Builds a string-split analyzer for resultant outputs, choosing between two registry creators by
 * the runtime type of the stored SplitContext. Both paths share one AnalysisContext made from the
 * schema, the context's field name, the adaptor and the async runner. A CustomSplitContext goes to
 * the creator registered for CustomSplitContext, and any other SplitContext goes to the one
 * registered for SplitContext.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.patternAnalyzers.context.CustomSplitContext;
import com.vallalor.loom.analyzers.patternAnalyzers.context.SplitContext;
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
 * An AnalyzerCreator for creating analyzers that perform string split.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SplitAnalyzerCreator implements LoomEngine.AnalyzerCreator {
  /**
   * May hold a CustomSplitContext; that runtime type, not the declared type, decides which creator
   * createAnalyzers uses.
   */
  private final SplitContext splitContext;

  public SplitAnalyzerCreator(@Nonnull SplitContext splitContext) {
    this.splitContext = splitContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isResultant,
      VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    if (!isResultant) {
      // SplitAnalyzer is an analysis of the output data
      return null;
    }

    String fieldToSplit = splitContext.getFieldName();
    FieldLookup fieldLookup = new FieldLookup(schema, fieldToSplit);

    AnalysisContext analysisContext =
        new AnalysisContext(fieldLookup, vizportalAdaptor, asyncRunner);

    // This check must precede the fallback because a CustomSplitContext stored here is also a
    // SplitContext. Both branches wrap the analyzer with ImmutableList.of, which rejects null, so
    // the chosen creator must return a non-null analyzer.
    if (splitContext instanceof CustomSplitContext) {
      return ImmutableList.of(createCustomSplitAnalyzer(analysisContext));
    }
    return ImmutableList.of(createAutoSplitAnalyzer(analysisContext));
  }

  /**
   * Only reached after the instanceof check above, which is what lets the cast to
   * CustomSplitContext succeed.
   */
  private Analyzer createCustomSplitAnalyzer(AnalysisContext analysisContext) {
    return AnalyzerRegistry.lookupCreator(CustomSplitContext.class)
                           .apply((CustomSplitContext) splitContext, analysisContext);
  }

  private Analyzer createAutoSplitAnalyzer(AnalysisContext analysisContext) {
    return AnalyzerRegistry.lookupCreator(SplitContext.class)
                           .apply(splitContext, analysisContext);
  }
}
