/*
 * Wires the beans behind Salesforce prediction calls: a credential source, a remote prediction
 * service, a batch runner, the fixed thread pool it uses and a pooled HTTP client. Nested
 * configurations pick the credential source; mode v1 supplies a credentials store, while mode v2
 * supplies a credentials provider chosen by whichever of the desktop, flow editor or flow
 * processor conditions holds. The prediction service combines that provider with the qualified
 * HTTP client, and the batch runner combines the service with the qualified executor and a
 * configured batch size.
 */
package com.vallalor.loom.common.config.predictions;

import com.launchdarkly.shaded.com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.RemoteSalesforcePredictionService;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.security.BuilderSalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.FlowEditorSalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.FlowProcessorSalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.LegacyBuilderSalesforceCredentialsStore;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsStore;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
@Conditional(PredictionEnabledCondition.class)
public class SalesforcePredictionConfig {

  @Configuration
  @ConditionalOnApplicationProperty(
      value = "maestro.prediction.mode",
      expected = "v1")
  public class LegacyProviderConfig {
    /**
     * The v1 path yields a store built on the native OAuth API rather than a provider.
     */
    @Bean
    public SalesforceCredentialsStore getCredentialsStore(NativeOAuthApi oAuthApi) {
      return new LegacyBuilderSalesforceCredentialsStore(oAuthApi);
    }
  }

  @Configuration
  @Conditional(DesktopCondition.class)
  public static class DesktopConfig {
    @Configuration
    @ConditionalOnApplicationProperty(
        value = "maestro.prediction.mode",
        expected = "v2")
    public class ProviderConfig {
      @Bean
      public SalesforceCredentialsProvider getCredentialsProvider(NativeOAuthApi oAuthApi) {
        // Desktop builds use the native OAuth API directly for v2 credentials.
        return new BuilderSalesforceCredentialsProvider(oAuthApi);
      }
    }
  }

  @Configuration
  @Conditional(FlowEditorMode.class)
  public static class FlowEditorConfig {
    @Configuration
    @ConditionalOnApplicationProperty(
        value = "maestro.prediction.mode",
        expected = "v2")
    public class ProviderConfig {
      @Bean
      public SalesforceCredentialsProvider getCredentialsProvider(DraftsService draftsService) {
        // The lambda adapts the batch keychain lookup to a single connection: it wraps
        // connectionId and its attributes in a one-entry map, asks the drafts service for
        // keychains, and returns the entry for that id, or null if the result omits it.
        return new FlowEditorSalesforceCredentialsProvider(
            (connectionId, attributes) -> {
              Map<String, Map<String, String>> result =
                  draftsService.getFlowConnectionKeychains(
                      Collections.singletonMap(connectionId, attributes));
              return result.get(connectionId);
            });
      }
    }
  }

  @Configuration
  @Conditional(EnableFlowOrchestrationCondition.class)
  public static class FlowProcessorConfig {
    @Configuration
    @ConditionalOnApplicationProperty(
        value = "maestro.prediction.mode",
        expected = "v2")
    public class ProviderConfig {
      @Bean
      public SalesforceCredentialsProvider getCredentialsProvider(NativeOAuthApi oAuthApi) {
        // Flow processor runs also take credentials from the native OAuth API, through a
        // processor-specific provider.
        return new FlowProcessorSalesforceCredentialsProvider(oAuthApi);
      }
    }
  }

  @Bean
  public SalesforcePredictionService getPredictionService(
      SalesforceCredentialsProvider credentialsProvider,
      @Qualifier("SalesforceHttpClient") CloseableHttpClient httpClient) {
    // The HTTP client is selected by its qualifier, so it matches createHttpClient even if other
    // CloseableHttpClient beans exist.
    return new RemoteSalesforcePredictionService(credentialsProvider, httpClient);
  }

  @Bean
  public BatchPredictionRunner getBatchPredictionRunner(
      SalesforcePredictionService predictionService,
      @Qualifier("SalesforcePredictionBatchExecutor") ExecutorService batchExecutor,
      @Value("${maestro.prediction.batch_size}") int batchSize) {
    // Batch size comes from maestro.prediction.batch_size, which has no default in the
    // placeholder, so startup fails if it is missing.
    return new BatchPredictionRunner(predictionService, batchExecutor, batchSize);
  }

  @Bean
  @Scope("singleton")
  @Qualifier("SalesforcePredictionBatchExecutor")
  protected ExecutorService createBatchExecutor(
      @Value("${maestro.prediction.thread_pool_size}") int threadPoolSize) {
    // Threads are named Maestro-Prediction-0, Maestro-Prediction-1 and so on, which makes
    // prediction work easy to spot in thread dumps.
    ThreadFactory factory =
        new ThreadFactoryBuilder().setNameFormat("Maestro-Prediction-%d").build();
    // A size of zero or less makes newFixedThreadPool throw IllegalArgumentException; with a size
    // of 4, at most four tasks run at once and the rest wait in the queue.
    return Executors.newFixedThreadPool(threadPoolSize, factory);
  }

  @Bean
  @Scope("singleton")
  @Qualifier("SalesforceHttpClient")
  protected CloseableHttpClient createHttpClient(
      @Value("${maestro.prediction.max_http_connections}") int maxHttpConnections,
      @Value("${maestro.prediction.max_http_connections_per_route}")
          int maxHttpConnectionsPerRoute) {
    ConnectionKeepAliveStrategy keepAliveStrategy =
        new DefaultConnectionKeepAliveStrategy() {
          @Override
          public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
            // Fall back to one minute when the response specifies no keep-alive duration.
            final long ONE_MINUTE = 60 * 1000;
            // The parent reads the timeout parameter of the Keep-Alive response header and returns
            // -1 when there is none; for a header of timeout=5 it returns 5000.
            long keepAliveInMs = super.getKeepAliveDuration(response, context);
            if (keepAliveInMs < 0) {
              return ONE_MINUTE; // Set keep-alive duration to ONE_MINUTE if the default is negative
            }
            return keepAliveInMs;
          }
        };
    // The total cap bounds connections across all hosts and the per-route cap bounds each host;
    // for example a total of 20 with a per-route value of 5 lets one Salesforce host hold at most
    // 5 pooled connections.
    PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
    connectionManager.setMaxTotal(maxHttpConnections);
    connectionManager.setDefaultMaxPerRoute(maxHttpConnectionsPerRoute);
    return HttpClientBuilder.create()
        .setKeepAliveStrategy(keepAliveStrategy)
        .setConnectionManager(connectionManager)
        .build();
  }
}
