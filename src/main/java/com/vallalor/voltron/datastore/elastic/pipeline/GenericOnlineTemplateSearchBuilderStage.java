/*
 * Pipeline stage that builds the search source for generic online searches. It builds filter and
 * scope queries through the base class. It passes them to the template query factory along with
 * the request's search, the generic online template path and the caller's numeric user id. The
 * decorated result is stored in the Elasticsearch context.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.request.QueryPipelineContext;

import org.apache.commons.lang.StringUtils;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class GenericOnlineTemplateSearchBuilderStage extends BuildTemplateSearchSourceStage {

    // Resource path of the generic online query template
    public static final String genericOnlineTemplate = "templates/query.json.mustache";

    public GenericOnlineTemplateSearchBuilderStage(SearchSourceFactory searchSourceFactory,
                                                   TemplateQueryFactory templateQueryFactory, IFieldNameMapper fieldMapper)
    {
        super(searchSourceFactory, templateQueryFactory, fieldMapper);
    }

    @Override
    protected String getTemplateResource() {
        return genericOnlineTemplate;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {

        QueryBuilder filterQuery = buildFilterQuery(context);
        QueryBuilder scopeQuery = buildScopeQuery(context);

        QueryBuilder query = templateQueryFactory.create(context.getRequestContext().getSearch(),
                filterQuery, scopeQuery, getTemplateResource(), getUserId(context));

        SearchSourceBuilder searchSourceBuilder = buildSearchSource(context, query);

        context.getElasticsearchContext().setSearchSourceBuilder(searchSourceBuilder);
    }

	/**
	 * Assumes getUserContext() is non-null. Long.parseLong accepts only an optional sign and
	 * digits, so "42" gives 42, while " 42", "abc" and values beyond the long range all give 0.
	 */
	private long getUserId(QueryPipelineContext context)
	{
		// Falls back to 0L when no numeric user id is available
		if(!isUserIdProvided(context))
		{
			return 0L;
		}
		
		try {
			return Long.parseLong(context.getUserContext().getUser().getId());
		} catch (NumberFormatException e) {
			return 0L;
		}
		
	}
	
	private boolean isUserIdProvided(QueryPipelineContext context) {
		if(context.getUserContext().getUser() == null) {
			return false;
		}
		
		// isBlank treats null, empty and whitespace-only ids alike, so all of them count as not
		// provided.
		if(StringUtils.isBlank(context.getUserContext().getUser().getId())) {
			return false;
		}
		
		return true;
	}

	@Override
	public boolean stageEnabled(QueryPipelineContext context)
    {
		// Same gate as the data catalog builder stage: filter and search must be non-null, with no
		// check on the search's value.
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
