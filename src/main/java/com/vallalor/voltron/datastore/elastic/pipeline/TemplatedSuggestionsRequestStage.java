package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.io.IOException;
import java.time.Instant;

import org.elasticsearch.script.mustache.SearchTemplateRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplatedSuggestionsRequestStage extends QueryPipelineStage {
    private final IElasticSearchClient restClient;
    private final SearchTemplateConfig config;
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplatedAutocompleteRequestStage.class);

    public TemplatedSuggestionsRequestStage(IElasticSearchClient restClient, SearchTemplateConfig config) {
        this.restClient = restClient;
        this.config = config;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {
        SearchTemplateRequest request = TemplateUtils.createSearchTemplateRequest(
                ContentIndexSettings.INSTANCE.searchIndexName.alias(),
                config.getSuggestionsTemplateConfig().getSuggestionsTemplateId(),
                TemplateUtils.ParamBuilder.from(context)
                        .withQuery()
                        .withTimestamp(Instant.now().toEpochMilli())
                        .withScriptId(config.getSuggestionsTemplateConfig().getSuggestionsScriptId())
                        .build()
        );

        LOGGER.debug(String.format("Getting content suggestions using template %s", request.getScript()));
        try {
            context.getElasticsearchContext().setElasticsearchResponse(restClient.searchTemplate(request).getResponse());
        } catch (IOException e) {
            throw new RuntimeException("elasticsearch failed to execute content suggestions request: ", e);
        }
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        // Paging must be non-null because it is read first. The search checks run in order so
        // getQuery() is never called on null.
        return context.getRequestContext().getPaging().getLimit() > 0
                && context.getRequestContext().getSearch() != null
                && context.getRequestContext().getSearch().getQuery() != null
                && !context.getRequestContext().getSearch().getQuery().isEmpty();
    }
}
