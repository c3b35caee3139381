/*
 * Chooses which service-discovery implementation the application context exposes as its primary
 * bean, based on properties read through the resolver. Configuration-based discovery wins if its
 * flag is set. Otherwise the gRPC discovery client is used when the Columbo feature flag is on and
 * a per-worker discovery port is configured. In every other case it falls back to static content
 * model discovery. Both dynamic choices pick uniformly at random among the matching instances.
 */
package com.vallalor.grpc.discovery;

import com.vallalor.grpc.channels.IManagedChannelPairFactory;
import com.vallalor.grpc.channels.monolithforked.ConfigurableServiceDiscovery;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * Selects a {@link IServiceDiscovery} implementation.
 */
@Component
public class ServiceDiscoveryFactory {
  /**
   * Sentinel default for the port lookup; a configured port of -1 is treated the same as no port.
   */
  private static final int MISSING_COLUMBO_PORT = -1;
  private static final String COLUMBO_FEATURE_FLAG_KEY = "features.Columbo";
  static final String SERVICE_DISCOVERY_FROM_CONFIGURATION_ENABLED =
      "ServiceDiscoveryFromConfiguration.enabled";

  private static final Logger
      LOGGER = LoggerFactory.getLogger(ServiceDiscoveryFactory.class);
  private PropertyResolver m_props;
  private IManagedChannelPairFactory m_managedChannelPairFactory;

  @Inject
  public ServiceDiscoveryFactory(final PropertyResolver props,
                                 IManagedChannelPairFactory managedChannelPairFactory) {
    m_props = props;
    m_managedChannelPairFactory = managedChannelPairFactory;
  }

  @Bean
  @Primary
  public IServiceDiscovery getIServiceDiscovery() {
    final String worker = getWorkerName();
    // With worker_id 2 the key starts with "worker2", so each worker reads its own discovery port.
    final String configName = worker + ".tabadminagent.columbo.port";
    LOGGER.debug("Looking up config for discovery port with key {}.", configName);
    final int columboPort = m_props.getProperty(
        configName,
        Integer.class,
        MISSING_COLUMBO_PORT
    );

    // Defaults to true, so the gRPC client is chosen whenever a port is configured, unless the
    // flag is explicitly false.
    final boolean isColumboEnabled = m_props.getProperty(
        COLUMBO_FEATURE_FLAG_KEY,
        Boolean.class,
        true
    );

    final boolean isServiceDiscoveryFromConfigurationEnabled =
        m_props.getProperty(SERVICE_DISCOVERY_FROM_CONFIGURATION_ENABLED, Boolean.class, false);

    // This flag is checked first, so it overrides both the feature flag and any configured port.
    if(isServiceDiscoveryFromConfigurationEnabled) {
      LOGGER.info("Using Service Discovery from configuration because {}={}",
          SERVICE_DISCOVERY_FROM_CONFIGURATION_ENABLED, isServiceDiscoveryFromConfigurationEnabled);

      return new ServiceDiscoveryFromConfiguration(ServiceDiscoveryFactory::randomInstance);
    } else if(isColumboEnabled && columboPort != MISSING_COLUMBO_PORT) {
      // The discovery service is always reached on localhost, at the per-worker port.
      IServiceLocation discoveryLocation = new ServiceLocation("localhost", columboPort);
      LOGGER.info("Using columbo discovery service at {}.", discoveryLocation);
      return new GrpcDiscoveryServerClient(
          discoveryLocation, ServiceDiscoveryFactory::randomInstance, m_managedChannelPairFactory,getColumboTimeout());
    } else {
      LOGGER.info("Using static content model discovery because {}={} and {}={}",
          COLUMBO_FEATURE_FLAG_KEY, isColumboEnabled,
          configName, columboPort
      );

      return new ConfigurableServiceDiscovery(m_props, new PortConfiguration(m_props));
    }
  }

  /**
   * Get a timeout for columbo based on config.  If you don't want to time out
   * queries leave columbo timeout and grpc timeout undefined.
   * @return An optional timeout.  An empty optional means queries to columbo
   * will never time out.
   */
  private Optional<Duration> getColumboTimeout() {
    Integer listServiceInstancesTimeout = m_props.getProperty("DiscoveryService.ListServiceInstances", Integer.class);
    // The ListServiceInstances setting takes precedence even when it is non-positive. With it at
    // -1 and grpc.timeout at 10 the result is empty; with it unset and grpc.timeout at 10 the
    // result is 10 seconds.
    Integer timeout = listServiceInstancesTimeout != null
        ? listServiceInstancesTimeout
        : m_props.getProperty("grpc.timeout", Integer.class);
    if(timeout == null || timeout <= 0) {
      return Optional.empty();
    } else {
      return Optional.of(Duration.ofSeconds(timeout));
    }
  }


  /**
   * Get the worker name from the worker_id property.
   * @return The name of the worker.  worker0, worker1, etc.
   */
  private String getWorkerName() {
    // A missing worker_id gives "worker0".
    final int workerId = m_props.getProperty("worker_id", Integer.class, 0);
    return String.format("worker%d", workerId);
  }

  private static ServiceInstanceInfo randomInstance(final List<ServiceInstanceInfo> instances) {
    if (instances.isEmpty()) {
      return null;
    }
    // The upper bound of nextInt is exclusive, so with three instances the index is 0, 1 or 2. An
    // empty list returns null before nextInt is reached.
    return instances.get(ThreadLocalRandom.current().nextInt(0, instances.size()));
  }
}
