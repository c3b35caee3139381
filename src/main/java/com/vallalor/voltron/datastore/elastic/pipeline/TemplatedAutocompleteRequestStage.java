/*
 * Runs autocomplete as a stored search template against the autocomplete index alias and stores
 * the raw Elasticsearch response on the context. The completion request's query and limit are the
 * only template parameters. stageEnabled skips the stage when there is no template id, no
 * completion request, no query or a zero limit, so executeStage reads those values without checks.
 * An I/O failure surfaces as an unchecked exception.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.index.AutocompleteIndexSettings;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import java.io.IOException;

import org.elasticsearch.script.mustache.SearchTemplateRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplatedAutocompleteRequestStage extends QueryPipelineStage {
    private final IElasticSearchClient restClient;
    private final String templateId;
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplatedAutocompleteRequestStage.class);

    public TemplatedAutocompleteRequestStage(IElasticSearchClient restClient, String templateId) {
        this.restClient = restClient;
        this.templateId = templateId;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {
        // Uses the String and int overloads because these values come from the completion request,
        // not from the search and paging the no-argument overloads read.
        SearchTemplateRequest request = TemplateUtils.createSearchTemplateRequest(
                AutocompleteIndexSettings.INSTANCE.searchIndexName.alias(),
                templateId,
                TemplateUtils.ParamBuilder.from(context)
                        .withQuery(context.getRequestContext().getCompletionRequest().getQuery())
                        .withLimit(context.getRequestContext().getCompletionRequest().getLimit())
                        .build()
        );
        LOGGER.debug(String.format("Getting autocomplete suggestions using template %s", request.getScript()));
        try {
            context.getElasticsearchContext().setElasticsearchResponse(restClient.searchTemplate(request).getResponse());
        } catch (IOException e) {
            // Wrapping lets the stage signature stay free of IOException while keeping the cause.
            throw new RuntimeException("elasticsearch failed to execute autocomplete suggestions request: ", e);
        }
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        if (templateId == null) {
            return false;
        }

        if (context.getRequestContext().getCompletionRequest() == null) {
            return false;
        }

        if (context.getRequestContext().getCompletionRequest().getQuery() == null) {
            return false;
        }

        // A zero limit would ask for no suggestions, so the call is skipped.
        if (context.getRequestContext().getCompletionRequest().getLimit() == 0) {
            return false;
        }

        return true;
    }
}
