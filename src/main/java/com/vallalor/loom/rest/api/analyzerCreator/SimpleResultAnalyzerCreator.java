/*
 * Builds the simple-result analyzer for resultant outputs only, through the creator keyed in
 * AnalyzerRegistry by SimpleResultAnalyzerContext. The context's hwm column names the field for a
 * FieldLookup over the incoming schema. That lookup, the adaptor and the async runner make up the
 * AnalysisContext passed with the context to the registered creator. A non-null analyzer is
 * returned in a one-element immutable list; otherwise the method returns null.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.simpleResultAnalyzer.SimpleResultAnalyzerContext;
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
 * An AnalyzerCreator that wraps the SimpleResultAnalyzerContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SimpleResultAnalyzerCreator implements LoomEngine.AnalyzerCreator {
  /**
   * Holds the configuration used by every call; Jackson serializes it through the class-level
   * field visibility setting.
   */
  private final SimpleResultAnalyzerContext simpleResultAnalyzerContext;

  /**
   * Construct a new SimpleResultAnalyzerCreator with the given context.
   *
   * @param simpleResultAnalyzerContext - the context needed to run the simpleresult analysis
   */
  public SimpleResultAnalyzerCreator(@Nonnull SimpleResultAnalyzerContext simpleResultAnalyzerContext) {
    this.simpleResultAnalyzerContext = simpleResultAnalyzerContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isResultant,
      VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // Non-resultant outputs get no analyzer, and returning here also avoids reading the hwm
    // column.
    if (!isResultant) {
      return null;
    }

    String hwmColumn = simpleResultAnalyzerContext.getHwmColumn();

    Analyzer simpleResultAnalyzer = AnalyzerRegistry.lookupCreator(SimpleResultAnalyzerContext.class)
        .apply(simpleResultAnalyzerContext,
        new AnalysisContext(new FieldLookup(schema, hwmColumn), vizportalAdaptor, asyncRunner));
    if (simpleResultAnalyzer == null) {
      return null;
    }

    return ImmutableList.of(simpleResultAnalyzer);
  }
}
