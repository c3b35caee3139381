/*
 * Chooses the SiteSettingsService implementation by runtime mode: the desktop, flow editor and
 * flow processor conditions each have a nested configuration with one bean method. Desktop uses a
 * local service, while the other two build their services from a proxy client factory, app config
 * and feature service. Only the flow editor variant also receives the PrepAppContext. Unlike the
 * prediction configurations, nothing here depends on the prediction mode, so the service is
 * defined whenever one of these conditions holds.
 */
package com.vallalor.loom.common.config.siteSettings;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.siteSettings.FlowEditorSiteSettingsService;
import com.vallalor.loom.common.siteSettings.FlowProcessorSiteSettingsService;
import com.vallalor.loom.common.siteSettings.LocalSiteSettingsService;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;
import com.vallalor.loom.utils.SiteSettingsService;
import com.elverel.features.client.IFeatureService;

import javax.annotation.Nonnull;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SiteSettingsConfig {
  @Configuration
  @Conditional(DesktopCondition.class)
  public static class DesktopConfig {
    @Bean
    public SiteSettingsService getSiteSettingsService() {
      // Needs no injected dependencies, so desktop site settings do not depend on the proxy client
      // or the feature service.
      return new LocalSiteSettingsService();
    }
  }

  @Configuration
  @Conditional(FlowEditorMode.class)
  public static class FlowEditorConfig {
    @Bean
    public SiteSettingsService getSiteSettingsService(
        @Nonnull ProxyClientFactory clientFactory,
        AppConfig appConfig,
        PrepAppContext prepAppContext,
        IFeatureService featureService) {
      return new FlowEditorSiteSettingsService(clientFactory, appConfig, prepAppContext, featureService);
    }
  }

  @Configuration
  @Conditional(EnableFlowOrchestrationCondition.class)
  public static class FlowProcessorConfig {
    @Bean
    public SiteSettingsService getSiteSettingsService(
        @Nonnull ProxyClientFactory clientFactory,
        AppConfig appConfig,
        IFeatureService featureService) {
      return new FlowProcessorSiteSettingsService(clientFactory, appConfig, featureService);
    }
  }
}
