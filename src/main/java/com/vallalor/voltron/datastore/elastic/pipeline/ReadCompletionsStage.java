/*
 * Turns the completion suggester section of an Elasticsearch response into CompletionData on the
 * response context. It takes the user's typed text from the first suggestion entry and adds one
 * result per option from that option's score and stored source field.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.CompletionData;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.util.List;

import org.elasticsearch.search.suggest.completion.CompletionSuggestion;

/**
 * Reads in an ElasticSearch response and populates completion data in responseContext
 */
public class ReadCompletionsStage extends QueryPipelineStage {

  public static final String SUGGESTION_TYPE_QUERY_SUGGEST = "query_suggest";
  public static final String USER_QUERY_FIELD = "user_query";

  @Override
  public void executeStage(QueryPipelineContext context) {

    // Initialize result object
    if (context.getResponseContext().getCompletionData() == null) {
      // Completion data is non-null even when the early returns below leave it empty.
      context.getResponseContext().setCompletionData(new CompletionData());
    }

    // Get suggestion entries...should just be one
    CompletionSuggestion completionSuggestion =
        (CompletionSuggestion) context.getElasticsearchContext()
            .getElasticsearchResponse()
            .getSuggest()
            .getSuggestion(SUGGESTION_TYPE_QUERY_SUGGEST);
    List<CompletionSuggestion.Entry> entries = completionSuggestion.getEntries();
    if (entries.size() == 0) {
      return;
    }

    // Entry.Options contain suggestions for a user's incompletely typed query
    String userQuery = String.valueOf(entries.get(0).getText());
    // Only the first entry is read; any further entries are ignored.
    List<CompletionSuggestion.Entry.Option> completionOptions = entries.get(0).getOptions();
    if (completionOptions.size() == 0) {
      return;
    }

    // Replaces, rather than merges into, the data set earlier.
    context.getResponseContext().setCompletionData(getCompletionData(userQuery, completionOptions));
  }

  private CompletionData getCompletionData(String userQuery,
      List<CompletionSuggestion.Entry.Option> completionOptions) {
    CompletionData completionData = new CompletionData();
    for (CompletionSuggestion.Entry.Option completionOption : completionOptions) {
      // Each option adds the same userQuery with its own score and the user_query value from the
      // hit's stored source, cast to String.
      completionData.addResult(
          userQuery,
          completionOption.getScore(),
          (String) completionOption.getHit().getSourceAsMap().get(USER_QUERY_FIELD));
    }
    return completionData;
  }

  @Override
  public boolean stageEnabled(QueryPipelineContext context) {
    // Without a response there is nothing to read, so the stage is skipped.
    if (context.getElasticsearchContext().getElasticsearchResponse() == null) {
      return false;
    }

    return true;
  }
}
