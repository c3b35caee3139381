/*
 * Base for pipeline stages that build an Elasticsearch query from a template. Subclasses name the
 * template resource and implement executeStage. The helpers here build the filter query and the
 * user scope query from the context. buildSearchSource then wraps a finished query with the
 * request's paging, sort, field restriction and total-hit tracking, the same steps
 * BuildMatchAllSearchSourceStage applies inline.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.query.FilterQueryFactory;
import com.vallalor.voltron.datastore.elastic.query.ScopeQueryFactory;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public abstract class BuildTemplateSearchSourceStage extends QueryPipelineStage {

    private final SearchSourceFactory searchSourceFactory;
    private final IFieldNameMapper fieldMapper;
    /**
     * Protected so subclasses can call it directly from executeStage.
     */
    protected final TemplateQueryFactory templateQueryFactory;

    // pluggable resource path of the query template to use
    abstract String getTemplateResource();

    protected BuildTemplateSearchSourceStage(SearchSourceFactory searchSourceFactory,
                                             TemplateQueryFactory templateQueryFactory, IFieldNameMapper fieldMapper)
    {
        this.searchSourceFactory = searchSourceFactory;
        this.templateQueryFactory = templateQueryFactory;
        this.fieldMapper = fieldMapper;
    }

    /**
     * Uses the query as given and does not add filter or scope, so callers must put those into the
     * query themselves before passing it in.
     */
    protected SearchSourceBuilder buildSearchSource(QueryPipelineContext context, QueryBuilder query) {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(query);

        searchSourceFactory.applyPaging(searchSourceBuilder, context.getRequestContext().getPaging());
        searchSourceFactory.applySort(searchSourceBuilder, context.getRequestContext().getSort());
        searchSourceFactory.applyFieldRestriction(searchSourceBuilder, context.getRequestContext().getFieldRestriction());
        searchSourceFactory.applyTrackTotalHits(searchSourceBuilder, context.getRequestContext().getTrackTotalHits());

        return searchSourceBuilder;
    }

    /**
     * Builds a new FilterQueryFactory per call with the shared field mapper and reads only the
     * request filter.
     */
    protected QueryBuilder buildFilterQuery(QueryPipelineContext context)
    {
        FilterQueryFactory filterQueryFactory = new FilterQueryFactory(fieldMapper);
        QueryBuilder filterQuery = filterQueryFactory.create(context.getRequestContext().getFilter());

        return filterQuery;
    }

    /**
     * Builds the scope from the user context's buildUserScope, so the context must carry a user
     * context.
     */
    protected QueryBuilder buildScopeQuery(QueryPipelineContext context)
    {
        ScopeQueryFactory scopeQueryFactory = new ScopeQueryFactory(fieldMapper);
        QueryBuilder scopeQuery = scopeQueryFactory.create(context.getUserContext().buildUserScope());

        return scopeQuery;
    }
}
