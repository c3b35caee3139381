/*
 * A query pipeline stage that builds an Elasticsearch search source for a match-all search from
 * the request filter and the user's scope alone. It then applies the request's paging, sort, field
 * restriction and total-hit tracking. The result is stored in the context's Elasticsearch context
 * for later stages. stageEnabled limits it to requests that have a filter and a search equal to
 * Search.MATCH_ALL.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.query.FilterQueryFactory;
import com.vallalor.voltron.datastore.elastic.query.ScopeQueryFactory;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class BuildMatchAllSearchSourceStage extends QueryPipelineStage {

  private final SearchSourceFactory searchSourceFactory;
  private final IFieldNameMapper fieldMapper;

  public BuildMatchAllSearchSourceStage(SearchSourceFactory searchSourceFactory,
      IFieldNameMapper fieldMapper) {
    this.searchSourceFactory = searchSourceFactory;
    this.fieldMapper = fieldMapper;
  }

  @Override
  public void executeStage(QueryPipelineContext context) {

    // Both factories are built per call from the shared field mapper.
    FilterQueryFactory filterQueryFactory = new FilterQueryFactory(fieldMapper);
    QueryBuilder filterQuery = filterQueryFactory.create(context.getRequestContext().getFilter());

    ScopeQueryFactory scopeQueryFactory = new ScopeQueryFactory(fieldMapper);
    QueryBuilder scopeQuery = scopeQueryFactory.create(context.getUserContext().buildUserScope());

    SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();

    // Both clauses go in filter context, so they narrow hits without affecting scoring; the Search
    // value itself is never read here.
    QueryBuilder query = QueryBuilders.boolQuery().filter(filterQuery).filter(scopeQuery);
    searchSourceBuilder.query(query);

    searchSourceFactory.applyPaging(searchSourceBuilder, context.getRequestContext().getPaging());
    searchSourceFactory.applySort(searchSourceBuilder, context.getRequestContext().getSort());
    searchSourceFactory.applyFieldRestriction(searchSourceBuilder, context.getRequestContext().getFieldRestriction());
    searchSourceFactory.applyTrackTotalHits(searchSourceBuilder, context.getRequestContext().getTrackTotalHits());

      context.getElasticsearchContext().setSearchSourceBuilder(searchSourceBuilder);
   }

  @Override
  public boolean stageEnabled(QueryPipelineContext context) {

    if (context.getRequestContext().getFilter() == null) {
      return false;
    }
    // Checked before the equals call below, which would otherwise throw on a null search.
    if (context.getRequestContext().getSearch() == null) {
      return false;
    }
    if (!context.getRequestContext().getSearch().equals(Search.MATCH_ALL)) {
      return false;
    }

    return true;
  }
}
