/*
 * Chooses and wires the permissions lookup stack. getPermissionsProvider returns either a remote
 * proxy client or a stub that hands back empty permissions, depending on two switches.
 * getPermissionsBroker wraps that provider in an optional retrying circuit breaker, and
 * getPermissionsSync builds on the broker with a batch size taken from AppConfig. The broker
 * reaches the network only through the NetworkRequestWrapper lambda, so the choice of resilience
 * policy is made here.
 */
package com.vallalor.voltron.config;

import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.location.TableauResourceIdentifier;
import com.vallalor.voltron.permissions.IPermissionsProvider;
import com.vallalor.voltron.permissions.Permissions;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsSync;
import com.vallalor.voltron.permissions.UserPermissions;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterPublisher;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.CircuitBreaker;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

@Configuration
public class PermissionsConfig {
  /**
   * The logger is named after PermissionsBroker rather than this class, so the breaker state
   * messages below are reported under that name.
   */
  private static Logger LOG = LoggerFactory.getLogger(PermissionsBroker.class);

  /**
   * This property has no default, so the context fails to start if it is missing.
   */
  @Value("${contentexploration.permissions.provider_enabled}")
  private boolean usePermissionSets;

  /**
   * Fallback provider used when permission sets are off or auth is disabled: every call returns a
   * fresh, empty result without contacting any service.
   */
  private static final IPermissionsProvider STUB_PERMISSIONS_PROVIDER = new IPermissionsProvider() {
    @Override
    public Permissions getPermissionSetsForContent(String tri, boolean getOwners) {
      return new Permissions();
    }

    @Override
    public Map<TableauResourceIdentifier, Permissions> getBatchedPermissionSetsForContent(List<TableauResourceIdentifier> triBatch, boolean getOwners) {
      // Maps each identifier in the batch to its own empty Permissions. An empty batch gives an
      // empty map, and a repeated identifier ends up as a single entry.
      HashMap<TableauResourceIdentifier, Permissions> map = new HashMap<>();
      for (TableauResourceIdentifier tri : triBatch) {
        map.put(tri, new Permissions());
      }
      return map;
    }

    @Override
    public UserPermissions getPermissionSetsForUser(String siteLuid, String userLuid) {
      return new UserPermissions();
    }
  };

  private AppConfig app;
  private ProxyClientFactory clientFactory;
  private PropertyResolver propertyResolver;

  public PermissionsConfig(AppConfig app, ProxyClientFactory clientFactory, PropertyResolver propertyResolver) {
    this.app = app;
    this.clientFactory = clientFactory;
    this.propertyResolver = propertyResolver;
  }

  @Bean
  public IPermissionsProvider getPermissionsProvider() {
    // The real client is used only when both the permission-sets property and app.enabledAuth()
    // are true; in every other case the stub is returned.
    if (usePermissionSets && app.enabledAuth()) {
      ProxyClient.Parameters<IPermissionsProvider> params =
        new ProxyClient.Parameters<>(IPermissionsProvider.class);
      params.setClientInterceptors(ClientInterceptorFactory.createDefaultClientInterceptors(app.getPodName(), propertyResolver));
      params.setCloseChannelOnDeadlineExceeded(true);

      return clientFactory.createClient(params);
    }
    return STUB_PERMISSIONS_PROVIDER;
  }

  @Bean
  public PermissionsSync getPermissionsSync(AppConfig appConfig, IContentDataStore dataStore, PermissionsBroker permissionsBroker) {
    // The batch size is passed to PermissionsSync unchanged.
    Integer maxPermissionBatchSize = appConfig.getMaxPermissionsBatchSize();
    return new PermissionsSync(permissionsBroker, dataStore, maxPermissionBatchSize);
  }

  @Bean
  public PermissionsBroker getPermissionsBroker(AppConfig appConfig, IPermissionsProvider permissionsProvider, IContentDataStore dataStore, IContentRegistration contentRegistration, ICounterPublisher counterPublisher) {
    // By default each request runs directly, with no retry and no breaker.
    PermissionsBroker.NetworkRequestWrapper networkRequestWrapper = (s) -> s.doRequest();
    if (appConfig.isCircuitBreakersEnabled()) {
      // When breakers are enabled, every request goes through this one Failsafe executor, so the
      // breaker state is shared across all broker calls.
      SyncFailsafe cbFailsafe = createFailsafe(appConfig);
      networkRequestWrapper = (s) -> cbFailsafe.get(() -> s.doRequest());
    }
    return new PermissionsBroker(permissionsProvider, dataStore, contentRegistration, counterPublisher, appConfig, networkRequestWrapper);
  }

  private SyncFailsafe createFailsafe(AppConfig appConfig) {
    // Max attempts includes the first try, so the retry count is attempts minus one. For example,
    // 3 attempts gives 2 retries, or 3 calls in total.
    RetryPolicy retryPolicy = new RetryPolicy().withMaxRetries(appConfig.getPermissionsCBMaxAttempts() - 1);

    // The breaker opens when failureThresh of the last failureCap executions fail. It waits delay
    // milliseconds before going half-open, and closes after successThresh successive successes
    // while half-open. For example, thresh 5 and cap 10 open it after 5 failures among 10 calls.
    CircuitBreaker circuitBreaker =
      new CircuitBreaker().withFailureThreshold(appConfig.getPermissionsCBFailureThresh(), appConfig.getPermissionsCBFailureCap())
        .withDelay(appConfig.getPermissionsCBDelay(), TimeUnit.MILLISECONDS)
        .withSuccessThreshold(appConfig.getPermissionsCBSuccessThresh())
        .onOpen(() -> LOG.info("PermissionsBroker CircuitBreaker opened"))
        .onHalfOpen(() -> LOG.info("PermissionsBroker CircuitBreaker half opened"))
        .onClose(() -> LOG.info("PermissionsBroker CircuitBreaker closed"));

    // The breaker and the retry policy are combined into one executor, which the broker's wrapper
    // lambda calls.
    return Failsafe.with(circuitBreaker).with(retryPolicy);
  }
}
