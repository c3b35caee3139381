package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.AggregationData;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import org.elasticsearch.search.aggregations.bucket.terms.Terms;

/**
 * Reads in an ElasticSearch response and populates aggregation data in responseContext
 */
public class ReadAggregationStage extends QueryPipelineStage {

  /**
   * Reads in an ElasticSearch response and populates aggregation data in responseContext
   *
   * @param context - context of the query pipeline that executes stages
   */
  @Override
  public void executeStage(QueryPipelineContext context) {
    // no search performed
    if (context.getElasticsearchContext().getElasticsearchResponse() == null) {
      return;
    }

    // stage enabled only if aggregations requested
    if (!context.getRequestContext().hasAggregations()) {
      return;
    }

    // Creates results when ReadHitsStage has not, so aggregations can be stored even without hits.
    if (context.getResponseContext().getSearchResults() == null) {
      context.getResponseContext().setSearchResults(new SearchResults());
    }
    AggregationData aggregationData = new AggregationData();
    // Only terms aggregations are read. Other aggregation types in the response are ignored.
    context.getElasticsearchContext().getElasticsearchResponse().getAggregations().asList()
        .stream()
        .filter(aggregation -> aggregation instanceof Terms)
        .map(aggregation -> (Terms) aggregation)
        .forEach(aggregation ->
            aggregation.getBuckets().forEach(
                bucket -> {
                  AggregationData.AggregationResult aggregationResult =
                      new AggregationData.AggregationResult();
                  // check if two field aggregation is required
                  if (bucket.getAggregations() != null
                      && bucket.getAggregations().asMap().containsKey("raw")) {
                    Terms terms = bucket.getAggregations().get("raw");
                    aggregationResult.setValue(
                        terms.getBuckets().size() > 0
                            ? terms.getBuckets().get(0).getKeyAsString() : "NOT_FOUND");
                  } else {
                    aggregationResult.setValue(bucket.getKeyAsString());
                  }
                  // The count is always the outer bucket's document count, even when the value
                  // comes from the raw sub-bucket.
                  aggregationResult.setCount(bucket.getDocCount());
                  aggregationData.getResults().put(aggregation.getName(), aggregationResult);
                }
            )
        );
    context.getResponseContext().getSearchResults().setAggregationData(aggregationData);
  }
}
