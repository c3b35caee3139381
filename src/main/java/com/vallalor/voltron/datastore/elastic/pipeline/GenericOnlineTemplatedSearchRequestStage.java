/*
 * Adapts the templated search request stage to generic online searches. The template and script
 * ids come from the online section of the search template config. The parameter hook adds the
 * caller's numeric user id under "user_id".
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.request.QueryPipelineContext;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GenericOnlineTemplatedSearchRequestStage extends TemplatedSearchRequestStage {

	public GenericOnlineTemplatedSearchRequestStage(IElasticSearchClient restClient,
			IFieldNameMapper fieldMapper,
			SearchTemplateConfig searchTemplateConfig)
	{
		super(restClient, fieldMapper, searchTemplateConfig);
	}

	@Override
	protected String getTemplateId()
	{
		return searchTemplateConfig.getOnlineTemplateConfig().getOnlineTemplateId();
	}

	@Override
	protected String getScriptId()
	{
		return searchTemplateConfig.getOnlineTemplateConfig().getOnlineScriptId();
	}

	/**
	 * GenericOnlineTemplated adds a user_id to the parameters
	 * 
	 * @param templateParameters - the parameters sent to the template
	 */
	@Override
	public void addUniqueParameters(Map<String, Object> templateParameters, QueryPipelineContext context) {
		// Map.put replaces any "user_id" already in the map; the value is a boxed long, 0 when the
		// id is missing or not numeric.
		templateParameters.put("user_id", getUserId(context));
	}

	/**
	 * Same rules as getUserId in GenericOnlineTemplateSearchBuilderStage, so both stages derive
	 * the same id for a request; keep the two in step.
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

		return !StringUtils.isBlank(context.getUserContext().getUser().getId());
	}
}
