/*
 * Wraps a GrpcDiscoveryServerClient that always targets one service, one set of hosts and one
 * process number, all fixed at construction. Both lookup methods ignore their service-name
 * argument and ask the wrapped client for the first instance on those hosts with that process
 * number. The client is built with a strategy that picks the first list entry, although the host
 * path used here never consults a strategy.
 */
package com.vallalor.grpc.discovery;

import com.google.common.collect.ImmutableSet;
import com.vallalor.grpc.channels.IManagedChannelPairFactory;
import com.vallalor.microservices.status.service.StatusException;
import com.vallalor.service.discovery.ILoadBalancingStrategy;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HostProcNumServiceDiscovery has the ability to find an IServiceLocation with the specified service,
 * host name(s) and proc number. It does this via GrpcDiscoveryServerClient (columbo). If multiple locations
 * are found for the specified service, host name(s) and proc number it's undefined which will be chosen.
 *
 */
public class HostProcNumServiceDiscovery implements IServiceDiscovery {
  private static final Logger LOGGER = LoggerFactory.getLogger(HostProcNumServiceDiscovery.class);
  private final GrpcDiscoveryServerClient m_grpcDiscoveryServerClient;
  /**
   * Set once in the constructor and never changed; together with m_hosts and m_procId it defines
   * every lookup this object makes.
   */
  private String m_service;
  private Set<String> m_hosts;
  private int m_procId;

  @Deprecated
  public HostProcNumServiceDiscovery(final String service,
                                     final String host,
                                     final int procId,
                                     final IManagedChannelPairFactory managedChannelPairFactory,
                                     final String serviceDiscoveryServiceHost,
                                     final int serviceDiscoveryServicePort) {
    this(service, ImmutableSet.of(host), procId, managedChannelPairFactory,
        serviceDiscoveryServiceHost, serviceDiscoveryServicePort);
  }

  @Deprecated
  public HostProcNumServiceDiscovery(final String service,
                                     final Set<String> hosts,
                                     final int procId,
                                     final IManagedChannelPairFactory managedChannelPairFactory,
                                     final String serviceDiscoveryServiceHost,
                                     final int serviceDiscoveryServicePort) {
    // Passes an empty timeout, so queries from objects built through either deprecated constructor
    // have no deadline.
    this(service, hosts, procId, managedChannelPairFactory,
      serviceDiscoveryServiceHost, serviceDiscoveryServicePort, Optional.empty());
  }

  public HostProcNumServiceDiscovery(final String service,
                                     final Set<String> hosts,
                                     final int procId,
                                     final IManagedChannelPairFactory managedChannelPairFactory,
                                     final String serviceDiscoveryServiceHost,
                                     final int serviceDiscoveryServicePort,
                                     final Optional<Duration> serviceDiscoveryTimeout) {
    m_service = service;
    m_hosts = hosts;
    m_procId = procId;

    // The discovery service address is wrapped as a location so the client constructor can read
    // its host and port from it.
    final ServiceLocation
        serviceLocation = new ServiceLocation(serviceDiscoveryServiceHost, serviceDiscoveryServicePort);
    m_grpcDiscoveryServerClient =
        new GrpcDiscoveryServerClient(serviceLocation,
                                      NoLoadBalancingStrategy.getInstance(),
                                      managedChannelPairFactory,
                                      serviceDiscoveryTimeout);
  }

  @Override
  public IServiceLocation getSingleInstance(final String s) {
    // The argument is ignored. The result is null when no instance on the configured hosts carries
    // the configured process number.
    return findServiceInstanceOnHosts();
  }

  @Override
  public List<IServiceLocation> getAllInstances(final String s) {
    // When nothing matches, the list holds a single null element rather than being empty.
    return Collections.singletonList(findServiceInstanceOnHosts());
  }

  private IServiceLocation findServiceInstanceOnHosts() {
    try {
      return m_grpcDiscoveryServerClient.getInstanceOnHosts(
          m_service,
          m_hosts,
          m_procId);
    } catch (final StatusException ex) {
      LOGGER.warn("Error finding {} Instance on Hosts '{}'. Error: {}",
                   m_service, String.join(",", m_hosts), ex.getMessage());
      throw ex;
    }
  }

  /**
   * A {@link ILoadBalancingStrategy} that simply picks the first instance.
   */
  static final class NoLoadBalancingStrategy implements ILoadBalancingStrategy {
    private static ILoadBalancingStrategy s_instance;

    private NoLoadBalancingStrategy() {}

    @Override
    public ServiceInstanceInfo chooseInstance(final List<ServiceInstanceInfo> list) {
      // Null or empty input yields null; otherwise the choice is index 0, so it follows the list's
      // order.
      return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Return the singleton instance.
     */
    static ILoadBalancingStrategy getInstance() {
      // Creates the shared instance on the first request and returns that same object afterwards.
      if (s_instance == null) {
        s_instance = new NoLoadBalancingStrategy();
      }
      return s_instance;
    }
  }
}
