/*
 * Builds the semantic-role filter analyzer only for outputs passed with isSelected true; otherwise
 * createAnalyzers returns null at once. The field name stored in the SemanticRoleFilterContext
 * names the column for a FieldLookup over the schema. That lookup, the adaptor and the async
 * runner form the AnalysisContext handed, with the context, to the creator registered for
 * SemanticRoleFilterContext. The endpoint argument plays no part.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers.SemanticRoleFilterContext;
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
 * An AnalyzerCreator that wraps the SemanticRoleFilterContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SemanticRoleFilterAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  /**
   * Private but visible to Jackson through the class-level field visibility setting; it is read on
   * each call and never reassigned.
   */
  private final SemanticRoleFilterContext semanticRoleFilterContext;


  /**
   * Construct a new SemanticRoleFilterAnalyzerCreator with the given context.
   *
   * @param semanticRoleFilterContext - the context needed for the semantic role filter analysis
   */
  public SemanticRoleFilterAnalyzerCreator(@Nonnull SemanticRoleFilterContext semanticRoleFilterContext) {
    this.semanticRoleFilterContext = semanticRoleFilterContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isSelected,
    VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    // Unselected outputs produce no analyzer, signalled by null rather than an empty list, and the
    // field lookup is never built.
    if (!isSelected) {
      return null;
    }

    String fieldToAnalyze = semanticRoleFilterContext.getFieldName();
    Analyzer semanticRoleFilterAnalyzer = AnalyzerRegistry.lookupCreator(SemanticRoleFilterContext.class)
                                                        .apply(semanticRoleFilterContext, new AnalysisContext(
                                                          new FieldLookup(schema, fieldToAnalyze), vizportalAdaptor, asyncRunner));

    // A null analyzer from the registered creator also yields null, so callers see the same null
    // for "not selected" and "nothing built".
    if (semanticRoleFilterAnalyzer == null) {
      return null;
    }

    return ImmutableList.of(semanticRoleFilterAnalyzer);
  }
}
