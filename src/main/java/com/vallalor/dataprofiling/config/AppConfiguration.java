/*
 * Exposes the Spring environment to the rest of the service as an IAppConfig by wrapping it in a
 * SpringAppConfig bean, so code can read properties without depending on Spring types.
 */
package com.vallalor.dataprofiling.config;

import com.vallalor.core.config.IAppConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.AbstractEnvironment;

/**
 * DataProfilingService IAppConfig configuration
 */
@Configuration
public class AppConfiguration {
  @Bean
  public IAppConfig getAppConfig(final AbstractEnvironment environment) {
    return new SpringAppConfig(environment);
  }
}
