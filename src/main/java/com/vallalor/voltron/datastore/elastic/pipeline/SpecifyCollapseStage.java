/*
 * Turns on result collapsing for requests that ask for it by editing the search source builder
 * already on the context. stageEnabled checks the request's collapse settings. executeStage maps
 * the requested field to an Elasticsearch field and collapses on it with a one-hit inner hit. It
 * then adds a cardinality aggregation on the same field, so the response also carries a count of
 * distinct groups. TemplatedSearchRequestStage reuses the two public name constants when it builds
 * the same parts as JSON.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.google.common.base.Preconditions;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataMapper;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;

import org.elasticsearch.index.query.InnerHitBuilder;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.metrics.CardinalityAggregationBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.collapse.CollapseBuilder;

/**
 * Add aggregation and innerhit to request to populate collapsed fields
 */
public class SpecifyCollapseStage extends QueryPipelineStage {
    /**
     * The distinct-group count appears under this aggregation name, and the templated path uses
     * the same name.
     */
    public static String COLLAPSE_AGGREGATION_NAME = "collapse_agg_internal";
    /**
     * Name of the per-group inner hit; TemplatedSearchRequestStage writes the same name into its
     * collapse JSON.
     */
    public static String COLLAPSE_INNERHIT_NAME = "collapse_innerhit_internal";
    /**
     * Cardinality counts up to about this many distinct values are close to exact; beyond it
     * Elasticsearch approximates them.
     */
    private static final long COLLAPSE_AGGREGATION_PRECISION = 10000L;
    private final ElasticContentDataMapper mapper;

    public SpecifyCollapseStage(ElasticContentDataMapper fieldNameMapper) {
        this.mapper = fieldNameMapper;
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        // The null test comes first so a request without collapse settings is skipped rather than
        // throwing on isEnabled.
        return context.getRequestContext().getCollapse() != null && context.getRequestContext().getCollapse().isEnabled();
    }

    @Override
    protected void executeStage(QueryPipelineContext context) {
        // An earlier stage must have placed the builder on the context; otherwise this fails with
        // IllegalArgumentException before anything is changed.
        Preconditions.checkArgument(context.getElasticsearchContext().getSearchSourceBuilder() != null,
                "SpecifyCollapseStage requires a search source builder on the context");

        SearchSourceBuilder searchSourceBuilder = context.getElasticsearchContext().getSearchSourceBuilder();

        String collapseElasticField = mapper.mapFieldForCollapse(context.getRequestContext().getCollapse().getField());

        CollapseBuilder collapseBuilder = new CollapseBuilder(collapseElasticField);

        // With size 1, each collapsed group returns a single inner hit.
        collapseBuilder.setInnerHits(new InnerHitBuilder(COLLAPSE_INNERHIT_NAME).setSize(1));

        searchSourceBuilder.collapse(collapseBuilder);

        // collapse with aggregation is to get total collapse count
        searchSourceBuilder.aggregation(
                AggregationBuilders.cardinality(COLLAPSE_AGGREGATION_NAME)
                        .field(collapseElasticField)
                        .precisionThreshold(COLLAPSE_AGGREGATION_PRECISION)
        );
    }

}
