package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataMapper;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.BucketOrder;
import org.elasticsearch.search.aggregations.bucket.terms.TermsAggregationBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * Populates the main aggregations project on to the Elasticsearch client query request to perform
 * aggregation evaluation on a subset of the data. Supports both single and 2-level aggregations
 * of term type only.
 */
public class SpecifyAggregationStage extends QueryPipelineStage {

  private ElasticContentDataMapper mapper;

  public SpecifyAggregationStage(ElasticContentDataMapper mapper) {
    this.mapper = mapper;
  }

  /**
   * Populates the main aggregation projects on to the Elasticsearch client query request.
   *
   * @param context - context of the query pipeline that executes stages; does nothing unless a
   *                {@link SearchSourceBuilder} is populated in its Elasticsearch context
   */
  @Override
  public void executeStage(QueryPipelineContext context) {
    // stage enabled only if aggregations requested
    if (!context.getRequestContext().hasAggregations()) {
      return;
    }

    // Needs a search source from an earlier stage. Without one, no aggregations are added.
    if (context.getElasticsearchContext().getSearchSourceBuilder() == null) {
      return;
    }

    SearchSourceBuilder searchSourceBuilder = context.getElasticsearchContext()
        .getSearchSourceBuilder();
    for (int i = 0; i < context.getRequestContext().getAggregations().size(); i++) {
      // Only term aggregations are supported. Any other aggregation type throws ClassCastException
      // here.
      TermAggregation term = context.getRequestContext().getAggregations().get(i);
      AggregationField aggregationField = mapper.mapFieldForAggregation(term.getField());
      String elasticFieldName = aggregationField.getElasticField();
      searchSourceBuilder.aggregation(
          buildAggregationBuilder(elasticFieldName, term, aggregationField));
    }
  }

  private TermsAggregationBuilder buildAggregationBuilder(
      String elasticFieldName, TermAggregation term, AggregationField aggregationField) {
    // The aggregation is named after the request field, not the Elasticsearch field, so
    // ReadAggregationStage keys results by the request field. Buckets are ordered by key or by
    // document count in the requested direction, and at most the requested limit are returned.
    TermsAggregationBuilder aggregationBuilder = AggregationBuilders.terms(term.getField())
        .field(elasticFieldName).size(term.getLimit()).order(
            term.isOrderByValue() ? BucketOrder.key(term.isAscending())
                : BucketOrder.count(term.isAscending()));

    // Also add sub aggregation for collation on second field
    if (aggregationField.isCollated()) {
      if (aggregationField.isList()) {
        aggregationBuilder.field(elasticFieldName + ".raw");
      } else {
        aggregationBuilder.field(elasticFieldName + ".collated")
            .subAggregation(
                AggregationBuilders.terms("raw").field(elasticFieldName + ".raw"));
      }
    }

    return aggregationBuilder;
  }
}
