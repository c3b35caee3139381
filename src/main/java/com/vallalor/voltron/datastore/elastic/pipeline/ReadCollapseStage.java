/*
 * Copies Elasticsearch field-collapse results onto the page of hits that ReadHitsStage built. It
 * runs only when the request enables collapse, and it checks that the response carries the
 * cardinality aggregation and a per-hit inner hit named by SpecifyCollapseStage. It then pairs
 * hits with documents by position to set each collapse count and replaces the page total with the
 * number of distinct groups.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.google.common.base.Preconditions;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.aggregations.metrics.ParsedCardinality;

/**
 * Reads in an ElasticSearch response and populates collapse data in {@link
 * com.vallalor.voltron.datastore.SearchResults#docs}
 */
public class ReadCollapseStage extends QueryPipelineStage {

  /**
   * Stage is only executed if collapse is requested and enabled
   *
   * @param context - context of the query pipeline that executes stages
   */
  @Override
  public boolean stageEnabled(QueryPipelineContext context) {
    // A null collapse request and a present but disabled one both skip the stage.
    return context.getRequestContext().getCollapse() != null && context.getRequestContext()
        .getCollapse().isEnabled();
  }

  /**
   * Reads in an ElasticSearch response and populates totalHits/collapseCount field in {@link
   * com.vallalor.voltron.datastore.SearchResults#docs}
   *
   * @param context - context of the query pipeline that executes stages Must contain {@link
   *                com.vallalor.voltron.datastore.SearchResults} that include {@link Page} of hits
   *                and a {@link SearchResponse} with the collapse aggregation and inner hits
   */
  @Override
  protected void executeStage(QueryPipelineContext context) {
    // Each failed Preconditions.checkArgument throws IllegalArgumentException with its message, so
    // a context missing search results, a response or the collapse aggregation fails at this
    // point.
    Preconditions.checkArgument(context.getResponseContext().getSearchResults() != null,
        ReadCollapseStage.class.getName() + " requires search results to be populated");
    Preconditions.checkArgument(context.getElasticsearchContext().getElasticsearchResponse() != null,
        ReadCollapseStage.class.getName()
            + " requires search response with aggregations to be populated");
    Preconditions.checkArgument(
        context.getElasticsearchContext().getElasticsearchResponse().getAggregations() != null,
        ReadCollapseStage.class.getName()
            + " requires search response with aggregations to be populated");
    Preconditions.checkArgument(context.getElasticsearchContext().getElasticsearchResponse().getAggregations()
            .get(SpecifyCollapseStage.COLLAPSE_AGGREGATION_NAME) != null,
        MessageFormat.format(ReadCollapseStage.class.getName()
            + " requires aggregation with name:{0} on search response, see SpecifyCollapseStage",
            SpecifyCollapseStage.COLLAPSE_AGGREGATION_NAME));

    // Every hit must carry the collapse inner hit; an empty hit array passes this check trivially.
    Preconditions.checkArgument(Arrays.stream(
        context.getElasticsearchContext().getElasticsearchResponse().getHits().getHits()).allMatch(
        hit -> hit.getInnerHits().get(SpecifyCollapseStage.COLLAPSE_INNERHIT_NAME) != null),
        MessageFormat.format(ReadCollapseStage.class.getName()
            + " requires aggregation with name:{0} on search response, see SpecifyCollapseStage",
            SpecifyCollapseStage.COLLAPSE_INNERHIT_NAME));

    SearchResponse elasticsearchResponse = context.getElasticsearchContext()
        .getElasticsearchResponse();
    ParsedCardinality collapseAggregation = elasticsearchResponse.getAggregations()
        .get(SpecifyCollapseStage.COLLAPSE_AGGREGATION_NAME);
    // The cardinality value counts distinct collapse keys, so 40 matching documents that fall into
    // 12 groups give 12 as the new total.
    long collapsedTotalHits = collapseAggregation.getValue();

    Page<ContentData> docs = context.getResponseContext().getSearchResults().getDocs();
    Iterator<ContentData> contentDataIterator = docs.iterator();
    // Hits and documents are matched by position, relying on ReadHitsStage having added one
    // ContentData per hit in response order; a page with fewer documents than hits makes next()
    // throw NoSuchElementException.
    for (SearchHit responseHit : elasticsearchResponse.getHits().getHits()) {
      // The inner hit's total is the size of the group, so 5 documents sharing the collapse key
      // give a collapse count of 5.
      long totalHits = responseHit.getInnerHits().get(SpecifyCollapseStage.COLLAPSE_INNERHIT_NAME)
          .getTotalHits().value;
      contentDataIterator.next().setCollapseCount(totalHits);
    }

    // Index, limit and size stay as they were; only the total changes, from the raw hit total to
    // collapsedTotalHits.
    Page<ContentData> updatedTotalHits = Page.of(docs, docs.index(), docs.limit(), docs.size(),
        collapsedTotalHits);

    context.getResponseContext().getSearchResults().setDocs(updatedTotalHits);

  }
}
