/*
 * Provides the application's IUriProvider bean as a new ContextUriProvider, so injection points
 * typed to the interface receive this implementation.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.location.ContextUriProvider;
import com.vallalor.voltron.location.IUriProvider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration spring provider for URI info.
 */
@Configuration
public class UriProviderConfig {
  @Bean
  public IUriProvider buildUriProvider() {
    return new ContextUriProvider();
  }
}
