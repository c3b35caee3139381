/*
 * Builds the suggestion analyzer for resultant outputs when
 * SuggestionAnalyzerUtils.getFieldsInSchemaWithoutSpatial returns at least one field for the
 * context's fields and the schema. The first returned field names the FieldLookup, which with the
 * adaptor and async runner forms the AnalysisContext passed to the creator registered for
 * SuggestionContext. Each path without an analyzer returns null; otherwise the result is a
 * one-element immutable list.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.adpAnalyzers.SuggestionAnalyzerUtils;
import com.vallalor.loom.analyzers.adpAnalyzers.SuggestionContext;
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
 * An AnalyzerCreator that wraps the SuggestionContext.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SuggestionAnalyzerCreator implements LoomEngine.AnalyzerCreator {

  private final SuggestionContext suggestionContext;

  /**
   * Construct a new SuggestionAnalyzerCreator with the given context.
   *
   * @param suggestionContext - the context needed to run the suggestion analysis
   */
  public SuggestionAnalyzerCreator(@Nonnull SuggestionContext suggestionContext) {
    this.suggestionContext = suggestionContext;
  }

  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema, boolean isResultant,
      VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
    if (!isResultant) {
      // SuggestionAnalyzer is an analysis of the output data
      return null;
    }

    // The helper receives both the context's field list and the schema; only its returned list is
    // used below, and an empty list means no analyzer is built.
    List<String> fieldsInSchema = SuggestionAnalyzerUtils.getFieldsInSchemaWithoutSpatial(suggestionContext.getFields(), schema);
    if (fieldsInSchema.size() > 0) {
      // Though several fields may be returned, only the first goes into the FieldLookup; the
      // context itself still carries its full field list to the creator.
      Analyzer suggestionAnalyzer = AnalyzerRegistry.lookupCreator(SuggestionContext.class)
          .apply(suggestionContext, new AnalysisContext(
            new FieldLookup(schema, fieldsInSchema.get(0)), vizportalAdaptor, asyncRunner));

      if (suggestionAnalyzer == null) {
        return null;
      }

      return ImmutableList.of(suggestionAnalyzer);
    } else {
      return null;
    }
  }
}
