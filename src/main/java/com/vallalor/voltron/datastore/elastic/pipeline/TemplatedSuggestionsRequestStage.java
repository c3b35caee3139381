/*
 * A templated search stage that only picks the suggestions template and script ids from
 * configuration, inheriting parameter building and execution. It runs only when paging asks for at
 * least one result and the search has a non-empty query string.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.request.QueryPipelineContext;

/**
 * Sends the suggestions template the query with the user's scope and the paging, as the other
 * templated searches do.
 */
public class TemplatedSuggestionsRequestStage extends TemplatedSearchRequestStage {
    public TemplatedSuggestionsRequestStage(IElasticSearchClient restClient, IFieldNameMapper fieldMapper,
                                            SearchTemplateConfig config) {
        super(restClient, fieldMapper, config);
    }

    @Override
    protected String getTemplateId() {
        return searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsTemplateId();
    }

    @Override
    protected String getScriptId() {
        return searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsScriptId();
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        // The order of the checks matters: search is null-checked before getQuery and the query
        // before isEmpty. Paging itself is read without a check.
        return context.getRequestContext().getPaging().getLimit() > 0
                && context.getRequestContext().getSearch() != null
                && context.getRequestContext().getSearch().getQuery() != null
                && !context.getRequestContext().getSearch().getQuery().isEmpty();
    }
}
