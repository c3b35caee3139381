/*
 * Adapts the templated search request stage to data catalog searches by supplying the template id
 * and script id from the data catalog section of the search template config held by the base
 * class.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;

public class DataCatalogTemplatedSearchRequestStage extends TemplatedSearchRequestStage {

	public DataCatalogTemplatedSearchRequestStage(IElasticSearchClient restClient,
			IFieldNameMapper fieldMapper,
			SearchTemplateConfig searchTemplateConfig)
	{
		super(restClient, fieldMapper, searchTemplateConfig);
	}

	@Override
	protected String getTemplateId()
	{
		return searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogTemplateId();
	}

	@Override
	protected String getScriptId()
	{
		return searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptId();
	}
}
