package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataMapper;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.SearchHit;
import org.jetbrains.annotations.NotNull;

/**
 * Reads in an ElasticSearch response and populates hits in responseContext
 */
public class ReadHitsStage extends QueryPipelineStage {

  private final ElasticContentDataMapper mapper;

  public ReadHitsStage(ElasticContentDataMapper mapper) {
    this.mapper = mapper;
  }

  /**
   * Reads in an ElasticSearch response and populates {@link
   * com.vallalor.voltron.datastore.SearchResults#docs}
   *
   * @param context - context of the query pipeline that executes stages; does nothing unless a
   *                {@link SearchResponse} is populated in its Elasticsearch context
   */
  @Override
  public void executeStage(QueryPipelineContext context) {

    // no search performed
    if (context.getElasticsearchContext().getElasticsearchResponse() == null) {
      return;
    }

    // make sure there is a results object to populate
    if (context.getResponseContext().getSearchResults() == null) {
      context.getResponseContext().setSearchResults(new SearchResults());
    }

    SearchResponse response = context.getElasticsearchContext().getElasticsearchResponse();
    SearchResults results = context.getResponseContext().getSearchResults();

    // Generate search results from paged response
    List<SearchHit> responseHits = new ArrayList<>(
        Arrays.asList(response.getHits().getHits()));
    // Capacity is preset to the hit count, so adding every hit needs no resizing.
    ArrayList<ContentData> hits = new ArrayList<>(responseHits.size());

    // Map search hits from JSON into ContentData models
    SearchHit lastHit = null;
    for (SearchHit hit : responseHits) {
      // Hits are mapped in response order. ReadCollapseStage depends on this order to match docs
      // to hits.
      hits.add(mapper.fromElasticMap(hit.getId(), hit.getSourceAsMap(), hit.getScore()));
      lastHit = hit;
    }

    // Map to search results paging
    IPaging paging = context.getRequestContext().getPaging();
    Page<ContentData> pageOfHits = getPageOfHits(paging, response, hits, lastHit);
    results.setDocs(pageOfHits);
  }

  @NotNull
  private Page<ContentData> getPageOfHits(IPaging paging, SearchResponse response,
      ArrayList<ContentData> hits, SearchHit lastHit) {
    // Any paging type other than IndexPaging reports index 0. paging must be non-null, because
    // getLimit is called on it.
    long index = 0;
    if (paging instanceof IndexPaging) {
      index = ((IndexPaging) paging).getIndex();
    }
    // size is the number of hits on this page and the total is the response's total hit count. For
    // example: index 40, limit 20, 20 hits, total 135.
    Page<ContentData> page = Page.of(hits, index, paging.getLimit(), hits.size(),
        response.getHits().getTotalHits().value);
    // An empty page leaves search-after unset. Otherwise the last hit's sort values let the next
    // request continue after it.
    if (lastHit != null) {
      page.setSearchAfter(Arrays.asList(lastHit.getSortValues()));
    }
    return page;
  }
}
