package com.vallalor.loom.analyzers.adpAnalyzers;

import com.vallalor.loom.adp.suggestions.SuggestionAnalyzerResult;
import com.vallalor.loom.adp.suggestions.datastructures.NodeSignature;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;

import java.util.List;

/**
 * Base of the suggestion analyzers: the fields a suggestion is asked for, the context of the
 * analyzed output, and the node signature the analyzer fills from the rows of its query. Its name
 * is that of the request's descriptor, as the other analyzers' names are.
 */
public abstract class SuggestionAnalyzerBase<T extends SuggestionAnalyzerResult> implements Analyzer<T> {
  protected final String name = "suggestionAnalyzerDescriptor";
  protected final List<String> fieldsToSuggest;
  protected final AnalysisContext analysisContext;
  protected final NodeSignature nodeSignature = new NodeSignature();

  protected SuggestionAnalyzerBase(List<String> fieldsToSuggest, AnalysisContext analysisContext) {
    this.fieldsToSuggest = fieldsToSuggest;
    this.analysisContext = analysisContext;
  }
}
