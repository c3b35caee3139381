/*
 * Spring configuration gated by ConditionalOnApplicationProperty on
 * maestro.document_resources.mode with expected value default. It supplies a no-op path resolver
 * factory, a no-op encryption key retriever factory, and an allowed-paths config built by
 * DefaultAllowedPathsConfigFactory. After injection, the injected IConfig is installed as the
 * global ConfigUtils app config.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.IConfig;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.services.drafts.NoOpEncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.NoOpPathResolverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnApplicationProperty(value = "maestro.document_resources.mode",
    expected = "default")
public class DocumentResourcesConfig {

  @Autowired
  private DefaultAllowedPathsConfigFactory defaultAllowedPathsConfigFactory;

  @Autowired
  private IConfig allowedPathsConfig;

  @Bean
  public RelativePathResolverFactory getRelativePathResolverFactory() {
    return new NoOpPathResolverFactory();
  }

  @Bean
  public EncryptionKeyRetrieverFactory getEncryptionKeyRetrieverFactory() {
    return new NoOpEncryptionKeyRetrieverFactory();
  }

  @Bean
  public IConfig getAllowedPathsConfig() {
    return defaultAllowedPathsConfigFactory.create();
  }

  /**
   * Runs once after the fields are injected, so static ConfigUtils callers see this allowed-paths
   * config from then on.
   */
  @PostConstruct
  public void initConfigUtils() {
    ConfigUtils.setAppConfig(allowedPathsConfig);
  }
}
