/*
 * Creates the semantic-role publisher analyzer for a selected output, using
 * SemanticRolePublisherContext both as stored state and as the registry key. The context's field
 * name goes into a FieldLookup over the given schema, which together with the adaptor and async
 * runner forms the AnalysisContext. The analyzer comes back as a single-element immutable list.
 * Unselected outputs and a null analyzer both give null.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers.SemanticRolePublisherContext;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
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
 * An AnalyzerCreator that wraps the SemanticRolePublisherContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SemanticRolePublisherAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  /**
   * Assigned once in the constructor; Jackson can serialize it despite being private because of
   * the class-level field visibility setting.
   */
  private final SemanticRolePublisherContext semanticRolePublisherContext;

  /**
   * Construct a new SemanticRolePublisherAnalyzerCreator with the given context.
   *
   * @param semanticRolePublisherContext - the context needed for the semantic role publisher analysis
   */
  public SemanticRolePublisherAnalyzerCreator(@Nonnull SemanticRolePublisherContext semanticRolePublisherContext) {
    this.semanticRolePublisherContext = semanticRolePublisherContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isSelected,
    VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // With isSelected false this output is not analysed at all, and the early return skips reading
    // the field name.
    if (!isSelected) {
      return null;
    }

    String fieldToAnalyze = semanticRolePublisherContext.getFieldName();
    // The creator is chosen by the class literal passed to lookupCreator, so the class given here
    // decides which analyzer kind is built for this context.
    Analyzer semanticRolePublishAnalyzer = AnalyzerRegistry.lookupCreator(SemanticRolePublisherContext.class)
                                                           .apply(semanticRolePublisherContext, new AnalysisContext(
                                                             new FieldLookup(schema, fieldToAnalyze), vizportalAdaptor, asyncRunner));

    if (semanticRolePublishAnalyzer == null) {
      return null;
    }

    return ImmutableList.of(semanticRolePublishAnalyzer);
  }
}
