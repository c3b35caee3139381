/*
 * Holds the seven query pipelines as public final fields. They are set once by a package-private
 * constructor, so only classes in this package can build a registry.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.request.IQueryPipeline;

public class PipelineRegistry
{
	public final IQueryPipeline publicQueryPipeline;
	public final IQueryPipeline genericOnlineQueryPipeline;
	public final IQueryPipeline dataCatalogQueryPipeline;
	public final IQueryPipeline autoCompleteQueryPipeline;
    public final IQueryPipeline suggestionsQueryPipeline;
	public final IQueryPipeline matchAllPipeline;
	public final IQueryPipeline queryWithTermsPipeline;
	
	
	/**
	 * Parameter order differs from field order: matchAll and queryWithTerms come before
	 * autoComplete and suggestions. Since all share one type, swapped arguments still compile.
	 */
	PipelineRegistry(IQueryPipeline publicQueryPipeline,
					 IQueryPipeline genericOnlineQueryPipeline,
					 IQueryPipeline dataCatalogQueryPipeline,
					 IQueryPipeline matchAllPipeline,
					 IQueryPipeline queryWithTermsPipeline,
                     IQueryPipeline autoCompleteQueryPipeline,
                     IQueryPipeline suggestionsQueryPipeline)
    {
		this.publicQueryPipeline = publicQueryPipeline;
		this.genericOnlineQueryPipeline = genericOnlineQueryPipeline;
		this.dataCatalogQueryPipeline = dataCatalogQueryPipeline;
		this.matchAllPipeline = matchAllPipeline;
		this.queryWithTermsPipeline = queryWithTermsPipeline;
		this.autoCompleteQueryPipeline = autoCompleteQueryPipeline;
        this.suggestionsQueryPipeline = suggestionsQueryPipeline;
	}
}
