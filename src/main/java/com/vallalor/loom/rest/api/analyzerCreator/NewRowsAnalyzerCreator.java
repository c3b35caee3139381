/*
 * Builds the new-rows analyzer only when the output is flagged as resultant. It hands the stored
 * context to the creator that AnalyzerRegistry holds for NewRowsAnalyzerContext. The
 * AnalysisContext pairs a FieldLookup over the schema and the context's new-rows column with the
 * given adaptor and async runner. The result is a one-element immutable list, or null when nothing
 * is built.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.newRowsAnalyzer.NewRowsAnalyzerContext;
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
 * An AnalyzerCreator that wraps the NewRowsAnalyzerContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class NewRowsAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  /**
   * Set once in the constructor and reused on every createAnalyzers call; Jackson can read it
   * although it is private, because of the class-level field visibility setting.
   */
  private final NewRowsAnalyzerContext newRowsAnalyzerContext;

  /**
   * Construct a new NewRowsAnalyzerCreator with the given context.
   *
   * @param newRowsAnalyzerContext - the context needed to run the new rows analysis
   */
  public NewRowsAnalyzerCreator(@Nonnull NewRowsAnalyzerContext newRowsAnalyzerContext) {
    this.newRowsAnalyzerContext = newRowsAnalyzerContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isResultant,
      VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    if (!isResultant) {
      // NewRows is an analysis of the output data
      return null;
    }

    // The registry lookup is keyed by the class literal, so the creator applied here is whichever
    // one is registered for NewRowsAnalyzerContext.
    Analyzer newRowsAnalyzer = AnalyzerRegistry.lookupCreator(NewRowsAnalyzerContext.class)
                                               .apply(newRowsAnalyzerContext, new AnalysisContext(
                                                    new FieldLookup(schema, newRowsAnalyzerContext.getNewRowsColumn()), vizportalAdaptor, asyncRunner));

    // A null from the creator is passed on as null rather than as an empty list, matching the
    // non-resultant case.
    if (newRowsAnalyzer == null) {
      return null;
    }

    return ImmutableList.of(newRowsAnalyzer);
  }
}
