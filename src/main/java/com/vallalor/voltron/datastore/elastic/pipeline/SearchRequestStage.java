/*
 * Sends the SearchSourceBuilder that earlier stages left in the context to the search index alias,
 * and stores the SearchResponse back in the context for the read stages.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.elastic.ElasticContentDataStore;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.io.IOException;

import org.elasticsearch.action.search.SearchRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stage for querying elasticsearch instance and populating the response key for the
 * elasticsearchContext subcontext.
 */
public class SearchRequestStage extends QueryPipelineStage {

  /**
   * Logs under the ElasticContentDataStore logger name, not under this class.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(ElasticContentDataStore.class);
  private final IElasticSearchClient restClient;

  public SearchRequestStage(IElasticSearchClient restClient) {
    this.restClient = restClient;
  }


  @Override
  public void executeStage(QueryPipelineContext context) {
    // Without a source builder no query was prepared, so the response stays unset and read stages
    // that check for it do nothing.
    if (context.getElasticsearchContext().getSearchSourceBuilder() == null) {
      return;
    }

    SearchRequest request = new SearchRequest(
        new String[]{ContentIndexSettings.INSTANCE.searchIndexName.alias()});
    request.source(context.getElasticsearchContext().getSearchSourceBuilder());
    LOGGER.debug(request.source().toString());
    try {
      context.getElasticsearchContext().setElasticsearchResponse(restClient.search(request));
    } catch (IOException e) {
      // The checked IOException is wrapped with its cause so that it propagates out of
      // executeStage unchecked.
      throw new RuntimeException("elasticsearch failed to search: ", e);
    }
  }
}
