/*
 * Points the inherited templated search request at the public section of SearchTemplateConfig by
 * supplying its template id and script id; PipelineRegistryBuilder places it between the
 * capability filter and ReadHitsStage in the public pipeline.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;

public class PublicTemplatedSearchRequestStage extends TemplatedSearchRequestStage {

  public PublicTemplatedSearchRequestStage(
      IElasticSearchClient restClient,
      IFieldNameMapper fieldMapper,
      SearchTemplateConfig searchTemplateConfig) {
    super(restClient, fieldMapper, searchTemplateConfig);
  }

  @Override
  protected String getTemplateId() {
    return searchTemplateConfig.getPublicTemplateConfig().getPublicTemplateId();
  }

  @Override
  protected String getScriptId() {
    return searchTemplateConfig.getPublicTemplateConfig().getPublicScriptId();
  }
}
