/*
 * Builds the map that links prediction node document classes to the compiler factory that compiles
 * them, under the condition checked by PredictionEnabledCondition. Two bean methods, keyed to
 * maestro.prediction.mode values v1 and v2, take the same injected runner, prediction service,
 * credentials provider, app context and site settings. Both hand these to one private helper and
 * differ only in the legacy flag they pass. The helper builds a single
 * PredictionNodesCompilerFactory and registers it under both node classes.
 */
package com.vallalor.loom.common.config.predictions;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.salesforce.PredictionNodesCompilerFactory;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.utils.SiteSettingsService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
@Conditional(PredictionEnabledCondition.class)
public class PredictionConfig {

  /**
   * Marked for mode v1; passes true as the legacy flag and is otherwise identical to
   * predictionCompilerFactories.
   */
  @Bean
  @Scope("singleton")
  @ConditionalOnApplicationProperty(value = "maestro.prediction.mode", expected = "v1")
  public Map<Class<?>, NodeCompilerFactory> legacyPredictionCompilerFactories(
      BatchPredictionRunner predictionRunner,
      SalesforcePredictionService predictionService,
      SalesforceCredentialsProvider credentialsProvider,
      PrepAppContext appContext,
      SiteSettingsService siteSettingsService) {
    return createPredictionCompilerFactories(
        predictionRunner,
        predictionService,
        credentialsProvider,
        true,
        appContext,
        siteSettingsService);
  }

  /**
   * Marked for mode v2; passes false as the legacy flag.
   */
  @Bean
  @Scope("singleton")
  @ConditionalOnApplicationProperty(value = "maestro.prediction.mode", expected = "v2")
  public Map<Class<?>, NodeCompilerFactory> predictionCompilerFactories(
      BatchPredictionRunner predictionRunner,
      SalesforcePredictionService predictionService,
      SalesforceCredentialsProvider credentialsProvider,
      PrepAppContext appContext,
      SiteSettingsService siteSettingsService) {
    return createPredictionCompilerFactories(
        predictionRunner,
        predictionService,
        credentialsProvider,
        false,
        appContext,
        siteSettingsService);
  }

  private Map<Class<?>, NodeCompilerFactory> createPredictionCompilerFactories(
      BatchPredictionRunner predictionRunner,
      SalesforcePredictionService predictionService,
      SalesforceCredentialsProvider credentialsProvider,
      boolean useLegacy,
      PrepAppContext appContext,
      SiteSettingsService siteSettingsService) {
    Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>();
    // The method reference binds appContext now but calls getFlowEditSession only when the factory
    // invokes it, so the factory reads the session current at that moment rather than one captured
    // at startup.
    PredictionNodesCompilerFactory factory =
        new PredictionNodesCompilerFactory(
            predictionRunner,
            predictionService,
            credentialsProvider,
            useLegacy,
            appContext::getFlowEditSession,
            siteSettingsService);
    // One factory instance serves both keys, so any state it holds is shared between
    // PredictionNode and SuperPredictionNode compilation.
    registrations.put(PredictionNode.class, factory);
    registrations.put(SuperPredictionNode.class, factory);
    return registrations;
  }
}
