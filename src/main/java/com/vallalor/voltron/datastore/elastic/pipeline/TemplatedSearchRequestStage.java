/*
 * Base for stages that search the content index through a stored template. executeStage sends the
 * parameter map under the subclass's template id to the content index alias and stores the
 * response on the context. buildTemplateParams fills the map with the JSON-encoded query and
 * script id, a combined filter and scope query, and the current time. It also adds paging, sort
 * and collapse fragments, which are joined by commas into additional_source. Subclasses then add
 * entries through addUniqueParameters. Each fragment is bare key/value JSON without enclosing
 * braces, written to be joined into a larger object.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.Collapse;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.datastore.elastic.query.FilterQueryFactory;
import com.vallalor.voltron.datastore.elastic.query.ScopeQueryFactory;
import com.vallalor.voltron.datastore.elastic.xcontent.ElasticXContentParser;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;
import com.vallalor.voltron.types.registration.ContentField;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.script.mustache.SearchTemplateRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TemplatedSearchRequestStage extends QueryPipelineStage {
    /**
     * Example: page index 2 with limit 10 gives "from": 20, "size": 10.
     */
    private static final String PAGING_FIELDS_FORMAT = "\"from\": %d, \"size\": %d";
    private static final String SORTING_FIELDS_FORMAT = "\"sort\": [%s]";
    /**
     * Each clause ends with a comma; buildSort removes the last one.
     */
    private static final String SORTING_FIELD_FORMAT = "{\"%s\": \"%s\"},";
    /**
     * Mirrors the aggregation SpecifyCollapseStage adds, with the same name and the same 10000
     * threshold.
     */
    private static final String AGGREGATION_FIELD_FORMAT = "\"aggregations\":{\"%s\":{\"cardinality\":{\"field\":\"%s\",\"precision_threshold\":10000}}}";
    /**
     * The first %s takes the aggregation fragment, so one additional_source piece carries both the
     * aggregation and the collapse.
     */
    private static final String COLLAPSE_FIELD_FORMAT = "%s,\"collapse\":{\"field\":\"%s\",\"inner_hits\":{\"name\":\"%s\",\"from\":0,\"size\":1}}";

    private static final Logger LOGGER = LoggerFactory.getLogger(TemplatedSearchRequestStage.class);
    private final ElasticXContentParser elasticXContentParser = new ElasticXContentParser();
    private final IFieldNameMapper fieldMapper;
    private final IElasticSearchClient restClient;
    /**
     * Protected so subclasses can read their template and script ids from it.
     */
    protected final SearchTemplateConfig searchTemplateConfig;

    public TemplatedSearchRequestStage(
            IElasticSearchClient restClient,
            IFieldNameMapper fieldMapper,
            SearchTemplateConfig searchTemplateConfig
    ) {
        this.restClient = restClient;
        this.fieldMapper = fieldMapper;
        this.searchTemplateConfig = searchTemplateConfig;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {
        SearchTemplateRequest request = TemplateUtils.createSearchTemplateRequest(
                ContentIndexSettings.INSTANCE.searchIndexName.alias(),
                getTemplateId(),
                buildTemplateParams(context));
        LOGGER.debug(String.format("Searching using template %s", request.getScript()));
        try {
            context.getElasticsearchContext().setElasticsearchResponse(restClient.searchTemplate(request).getResponse());
        } catch (IOException e) {
            throw new RuntimeException("elasticsearch failed to search: ", e);
        }
    }

    /**
     * Runs after every common parameter is in the map, so an override can add keys or overwrite
     * existing ones.
     */
    protected void addUniqueParameters(Map<String, Object> templateParameters, QueryPipelineContext context) {
        // To be implemented by subclasses
    }

    protected abstract String getTemplateId();
    protected abstract String getScriptId();

    @VisibleForTesting
    Map<String, Object> buildTemplateParams(QueryPipelineContext context) {
        // MATCH_ALL is compared by identity, so query_string is left out only when the request
        // holds that exact instance.
        Map<String, Object> params = TemplateUtils.ParamBuilder.from(context)
                .withQuery(context.getRequestContext().getSearch() != Search.MATCH_ALL)
                .withScriptId(getScriptId())
                .withFilter(buildCombinedFilterQuery(context))
                .withTimestamp(Instant.now().toEpochMilli())
                .withPaging(buildPaging(context))
                .withSort(buildSort(context))
                .withCollapse(buildCollapse(context))
                .build();
        addUniqueParameters(params, context);
        return params;
    }

    private String buildPaging(QueryPipelineContext context) {
        // The cast requires IndexPaging. The long index is narrowed to int and multiplied in int
        // arithmetic: index 3 with limit 25 gives from 75.
        IndexPaging indexPaging = (IndexPaging)context.getRequestContext().getPaging();
        final int pagingFrom = new Long(indexPaging.getIndex()).intValue() * indexPaging.getLimit();
        return String.format(PAGING_FIELDS_FORMAT, pagingFrom, indexPaging.getLimit());
    }

    private String buildSort(QueryPipelineContext context) {
        StringBuilder sortQuery = new StringBuilder();
        for (SortClause clause : context.getRequestContext().getSort().getClauses()) {
            ContentField contentField = fieldMapper.getContentFieldFromName(clause.getField());
            String elasticFieldName = fieldMapper.getFieldName(contentField);
            // Any direction other than ASCENDING sorts descending.
            String sortDirection = clause.getDirection() == Direction.ASCENDING ? "asc" : "desc";
            // Example: field title ascending yields {"title": "asc"},
            String sortClause = String.format(SORTING_FIELD_FORMAT, elasticFieldName, sortDirection);
            sortQuery.append(sortClause);
        }

        // If there are no configured sort clauses, the query will be ill-formed, so we return null instead.
        // Otherwise the trailing comma of the last clause is removed.
        return sortQuery.length() > 0 ?
                String.format(SORTING_FIELDS_FORMAT, sortQuery.deleteCharAt(sortQuery.length() - 1)) :
                null;
    }

    private String buildCollapse(QueryPipelineContext context) {
        Collapse collapse = context.getRequestContext().getCollapse();
        // No collapse means a null fragment, which withAdditionalParam skips.
        if (collapse == null) return null;

        ContentField contentField = fieldMapper.getContentFieldFromName(collapse.getField());
        String elasticFieldName = fieldMapper.getFieldName(contentField);

        String aggregationQuery = String.format(AGGREGATION_FIELD_FORMAT, SpecifyCollapseStage.COLLAPSE_AGGREGATION_NAME, elasticFieldName);
        // For field f this yields "aggregations":{...},"collapse":{"field":"f","inner_hits":{...}}
        // as one fragment.
        return String.format(COLLAPSE_FIELD_FORMAT, aggregationQuery, elasticFieldName, SpecifyCollapseStage.COLLAPSE_INNERHIT_NAME);
    }

    private String buildCombinedFilterQuery(QueryPipelineContext context) {
        // Both queries go in as bool filter clauses, so a hit must match both and neither affects
        // scoring; the JSON text becomes filter_string unchanged.
        QueryBuilder filterQuery = new FilterQueryFactory(fieldMapper).create(context.getRequestContext().getFilter());
        QueryBuilder scopeQuery = new ScopeQueryFactory(fieldMapper).create(context.getUserContext().buildUserScope());
        return elasticXContentParser.createXContent(
                QueryBuilders.boolQuery()
                        .filter(filterQuery)
                        .filter(scopeQuery)
        ).getContent();
    }


}
