/*
 * Builds the search source for a public templated query. It renders the public mustache template
 * with the request's search text, filter query and scope query, and stores the resulting
 * SearchSourceBuilder in the context for a later request stage.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.request.QueryPipelineContext;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class PublicTemplateSearchBuilderStage extends BuildTemplateSearchSourceStage {

  /**
   * Template resource path that getTemplateResource returns and that is passed into
   * templateQueryFactory.create.
   */
  public static final String publicTemplate = "templates/query-public.json.mustache";

  public PublicTemplateSearchBuilderStage(SearchSourceFactory searchSourceFactory,
      TemplateQueryFactory templateQueryFactory,
      IFieldNameMapper fieldMapper) {
    super(searchSourceFactory, templateQueryFactory, fieldMapper);
  }

  @Override
  protected String getTemplateResource() {
    return publicTemplate;
  }

  @Override
  public void executeStage(QueryPipelineContext context) {
    QueryBuilder filterQuery = buildFilterQuery(context);
    QueryBuilder scopeQuery = buildScopeQuery(context);
    QueryBuilder query = templateQueryFactory.create(
        context.getRequestContext().getSearch(), filterQuery, scopeQuery, getTemplateResource());
    SearchSourceBuilder searchSourceBuilder = buildSearchSource(context, query);
    // Storing the builder is what lets SearchRequestStage run, since that stage returns early when
    // none is set.
    context.getElasticsearchContext().setSearchSourceBuilder(searchSourceBuilder);
  }

  @Override
  public boolean stageEnabled(QueryPipelineContext context) {
    // enabled only when both a filter and a search are provided
    if (context.getRequestContext().getFilter() == null) {
      return false;
    }

    if (context.getRequestContext().getSearch() == null) {
      return false;
    }

    return true;
  }
}
