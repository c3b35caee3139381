/*
 * Assembles the seven named query pipelines the search layer runs and bundles them into one
 * PipelineRegistry. Each pipeline is an ordered list of stages. Most start by setting user
 * permissions and a capability filter, then prepare or send an Elasticsearch request, then read
 * hits and any collapse, aggregation or completion data from the shared QueryPipelineContext.
 * Later stages depend on what earlier ones left in that context, so the order inside each ofStages
 * call matters.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.permissions.IPermissionsProvider;
import com.vallalor.voltron.request.IQueryPipeline;
import com.vallalor.voltron.request.SetUserPermissionsStage;
import com.vallalor.voltron.types.registration.IContentRegistration;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so its single constructor receives these collaborators by
 * injection; the builder holds them only to hand to the stages it creates.
 */
@Component
public class PipelineRegistryBuilder {

  /**
   * The same collaborator reference is passed into several stages and pipelines, while every stage
   * object is created separately for its pipeline.
   */
  private final ElasticContentDataMapper elasticContentMapper;
  private final IElasticSearchClient elasticSearchClient;
  private final SearchSourceFactory searchSourceFactory;
  private final IPermissionsProvider permissionProvider;
  private final TemplateQueryFactory templateQueryFactory;
  private final IFieldNameMapper fieldMapper;
  private final IContentRegistration registration;
  private final SearchTemplateConfig searchTemplateConfig;

  public PipelineRegistryBuilder(
      ElasticContentDataMapper elasticContentMapper,
      SearchSourceFactory searchSourceFactory,
      IElasticSearchClient elasticSearchClient,
      IPermissionsProvider permissionProvider,
      TemplateQueryFactory templateQueryFactory,
      IFieldNameMapper fieldMapper,
      IContentRegistration registration,
      SearchTemplateConfig searchTemplateConfig) {
    this.elasticContentMapper = elasticContentMapper;
    this.elasticSearchClient = elasticSearchClient;
    this.searchSourceFactory = searchSourceFactory;
    this.permissionProvider = permissionProvider;
    this.templateQueryFactory = templateQueryFactory;
    this.fieldMapper = fieldMapper;
    this.registration = registration;
    this.searchTemplateConfig = searchTemplateConfig;
  }

  /**
   * Creates fresh stage instances and a new registry on every call. The public, generic_online,
   * data catalog and suggestions pipelines use a single templated request stage built from
   * SearchTemplateConfig. The match-all and term pipelines first build a SearchSourceBuilder, add
   * aggregations and collapse to it, and only then run SearchRequestStage, which skips when no
   * builder is present. ReadHitsStage comes before ReadCollapseStage because ReadCollapseStage
   * rejects a context without search results. The autocomplete pipeline has no permission or
   * capability stages and takes only the autocomplete template id.
   */
  public PipelineRegistry buildPipelineRegistry() {

    // Public query pipeline
    IQueryPipeline publicQueryPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider), new UserCapabilityFilterStage(registration),
        new PublicTemplatedSearchRequestStage(elasticSearchClient, fieldMapper,
            searchTemplateConfig),
        new ReadHitsStage(elasticContentMapper));

    // generic_online query pipeline
    IQueryPipeline genericOnlineQueryPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider),
        new UserCapabilityFilterStage(registration),
        new GenericOnlineTemplatedSearchRequestStage(elasticSearchClient, fieldMapper,
            searchTemplateConfig),
        new ReadHitsStage(elasticContentMapper), new ReadCollapseStage());

    // Data catalog query pipeline
    IQueryPipeline dataCatalogQueryPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider), new UserCapabilityFilterStage(registration),
        new DataCatalogTemplatedSearchRequestStage(elasticSearchClient, fieldMapper,
            searchTemplateConfig),
        new ReadHitsStage(elasticContentMapper));

    // Autocomplete query pipeline
    IQueryPipeline autoCompleteQueryPipeline = IQueryPipeline.ofStages(
        new TemplatedAutocompleteRequestStage(elasticSearchClient,
            searchTemplateConfig.getAutocompleteTemplateConfig().getAutocompleteTemplateId()),
        new ReadCompletionsStage());

    // Suggestions query pipeline
    IQueryPipeline suggestionsQueryPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider), new UserCapabilityFilterStage(registration),
        new TemplatedSuggestionsRequestStage(elasticSearchClient, fieldMapper, searchTemplateConfig),
        new ReadHitsStage(elasticContentMapper));

    // Generic no-term pipeline
    IQueryPipeline matchAllPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider),
        new UserCapabilityFilterStage(registration),
        new BuildMatchAllSearchSourceStage(searchSourceFactory, fieldMapper),
        new SpecifyAggregationStage(elasticContentMapper),
        new SpecifyCollapseStage(elasticContentMapper),
        new SearchRequestStage(elasticSearchClient), new ReadHitsStage(elasticContentMapper),
        new ReadAggregationStage(), new ReadCollapseStage());

    // Generic term pipeline
    IQueryPipeline queryWithTermsPipeline = IQueryPipeline.ofStages(
        new SetUserPermissionsStage(permissionProvider),
        new UserCapabilityFilterStage(registration),
        new GenericOnlineTemplateSearchBuilderStage(searchSourceFactory, templateQueryFactory,
            fieldMapper),
        new SpecifyAggregationStage(elasticContentMapper),
        new SpecifyCollapseStage(elasticContentMapper),
        new SearchRequestStage(elasticSearchClient), new ReadHitsStage(elasticContentMapper),
        new ReadAggregationStage(), new ReadCollapseStage());

    // The arguments are positional and share one interface type, so the compiler will not catch a
    // swap; their order must match the parameters of PipelineRegistry's constructor.
    return new PipelineRegistry(publicQueryPipeline, genericOnlineQueryPipeline,
        dataCatalogQueryPipeline,
        matchAllPipeline, queryWithTermsPipeline, autoCompleteQueryPipeline,
        suggestionsQueryPipeline);
  }
}
