/*
 * Exposes the registry produced by the injected PipelineRegistryBuilder as a Spring bean, so
 * consumers receive the built registry rather than the builder.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.datastore.elastic.pipeline.PipelineRegistry;
import com.vallalor.voltron.datastore.elastic.pipeline.PipelineRegistryBuilder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PipelineRegistryProvider {

  private final PipelineRegistryBuilder pipelineRegistryBuilder;

  public PipelineRegistryProvider(final PipelineRegistryBuilder pipelineRegistryBuilder) {
    this.pipelineRegistryBuilder = pipelineRegistryBuilder;
  }

  @Bean
  public PipelineRegistry buildPipelineRegistry() {
    // Spring calls this once for the singleton bean, so the registry is built a single time at
    // startup.
    return pipelineRegistryBuilder.buildPipelineRegistry();
  }
}
