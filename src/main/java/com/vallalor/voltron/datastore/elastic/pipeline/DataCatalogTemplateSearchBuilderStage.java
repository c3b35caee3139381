/*
 * Pipeline stage that builds the search source for data catalog searches. It builds filter and
 * scope queries through the base class. It passes them to the template query factory along with
 * the request's search, the data catalog template path and the configured data catalog script id.
 * The decorated result is stored in the Elasticsearch context.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.request.QueryPipelineContext;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class DataCatalogTemplateSearchBuilderStage extends BuildTemplateSearchSourceStage {

  // Resource path of the data catalog query template
    public static final String dataCatalogTemplate = "templates/query-datacatalog.json.mustache";

    /**
     * The script id is fetched from this config on each executeStage call rather than stored.
     */
    private SearchTemplateConfig searchTemplateConfig;

    public DataCatalogTemplateSearchBuilderStage(SearchSourceFactory searchSourceFactory,
                                                 TemplateQueryFactory templateQueryFactory, IFieldNameMapper fieldMapper,
                                                 SearchTemplateConfig searchTemplateConfig)
    {
        super(searchSourceFactory, templateQueryFactory, fieldMapper);
        this.searchTemplateConfig = searchTemplateConfig;
    }

    @Override
    protected String getTemplateResource() {
        return dataCatalogTemplate;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {

        QueryBuilder filterQuery = buildFilterQuery(context);
        QueryBuilder scopeQuery = buildScopeQuery(context);

        QueryBuilder query = templateQueryFactory.create(context.getRequestContext().getSearch(),
                filterQuery, scopeQuery, getTemplateResource(), searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptId());

        SearchSourceBuilder searchSourceBuilder = buildSearchSource(context, query);

        context.getElasticsearchContext().setSearchSourceBuilder(searchSourceBuilder);
    }

	@Override
    public boolean stageEnabled(QueryPipelineContext context)
    {
		// Unlike the match-all stage, the search's value is not checked, so a MATCH_ALL search
		// enables this stage too.
		if (context.getRequestContext().getFilter() == null)
		{
			return false;
		}
        if (context.getRequestContext().getSearch() == null)
        {
            return false;
        }
        return true;
	}
}
