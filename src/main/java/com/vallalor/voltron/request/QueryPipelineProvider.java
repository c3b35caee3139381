/*
 * A Spring component that selects a prebuilt pipeline from the registry by reading the registry's
 * fields. For a search, the content type is checked without regard to case: data-catalog types
 * come first, then public types, and anything else, including null, falls through to the generic
 * online pipeline.
 */
package com.vallalor.voltron.request;

import com.vallalor.voltron.datastore.elastic.pipeline.PipelineRegistry;
import com.vallalor.voltron.expressions.model.Search;

import org.springframework.stereotype.Component;

@Component
public class QueryPipelineProvider {

    private final PipelineRegistry pipelineRegistry;

    public QueryPipelineProvider(
            PipelineRegistry pipelineRegistry
    ) {
        this.pipelineRegistry = pipelineRegistry;
    }

    /**
     * For example, "Table" selects the data catalog pipeline, "PublicWorkbook" selects the public
     * pipeline, and null or "workbook" selects the generic pipeline.
     */
    public IQueryPipeline getSearchQueryPipeline(String contentType) {
        if (isDataCatalog(contentType)) {
            return pipelineRegistry.dataCatalogQueryPipeline;
        }

        if (isPublic(contentType)) {
            return pipelineRegistry.publicQueryPipeline;
        }

        return pipelineRegistry.genericOnlineQueryPipeline;
    }

    public IQueryPipeline getAutocompletePipeline() {
        return pipelineRegistry.autoCompleteQueryPipeline;
    }

    public IQueryPipeline getSuggestionsPipeline() {
        return pipelineRegistry.suggestionsQueryPipeline;
    }


    /**
     * helpers
     */
    private boolean isDataCatalog(String contentType) {

        if (contentType == null) {
            return false;
        }

        return contentType.equalsIgnoreCase("database")
                || contentType.equalsIgnoreCase("table");
    }

    private boolean isPublic(String contentType) {

        if (contentType == null) {
            return false;
        }

        return contentType.equalsIgnoreCase("publicauthor")
                || contentType.equalsIgnoreCase("publicworkbook");
    }

    /**
     * This compares by reference with the Search.MATCH_ALL constant, so only that exact instance
     * selects matchAllPipeline. Any other Search, including null or an equal but separate object,
     * selects queryWithTermsPipeline.
     */
    public IQueryPipeline getDefaultQueryPipeline(QueryPipelineContext context) {
        if (context.getRequestContext().getSearch() != Search.MATCH_ALL) {
            return pipelineRegistry.queryWithTermsPipeline;
        } else {
            return pipelineRegistry.matchAllPipeline;
        }
    }
}
