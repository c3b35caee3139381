/*
 * Answers service-location queries by asking a remote discovery service over gRPC for every
 * instance of a service, then narrowing the result locally. Each public query funnels into one of
 * three helpers, and all three call getServiceInstanceInfos. That method makes a blocking
 * listServiceInstances call, turns each returned instance into a ServiceInstanceInfo by parsing
 * its URI, and filters by port type. The single-instance path hands the list to the load-balancing
 * strategy, the all-instances path maps every entry to a location, and the host path picks the
 * first entry whose host and process number match. gRPC status failures are converted by the
 * shared status factory and rethrown, and the channel built in the constructor is reused by every
 * call.
 */
package com.vallalor.grpc.discovery;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.discovery.v5.DiscoveryServiceGrpc;
import com.vallalor.discovery.v5.ListServiceInstancesRequest;
import com.vallalor.discovery.v5.PortTypePair;
import com.vallalor.discovery.v5.ServiceInstance;
import com.vallalor.grpc.channels.IManagedChannelPairFactory;
import com.vallalor.grpc.channels.ManagedChannelPair;
import com.vallalor.grpc.status.StatusClientFactory;
import com.vallalor.service.discovery.ILoadBalancingStrategy;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.StandardPort;

import io.grpc.StatusRuntimeException;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link IServiceDiscovery} via gRPC and the discovery service API.
 */
public class GrpcDiscoveryServerClient implements IServiceDiscovery, IDirectServiceProcessDiscovery {
  private static final Logger LOGGER = LoggerFactory.getLogger(GrpcDiscoveryServerClient.class);
  /**
   * Used only by the deprecated three-argument constructor, which wraps this four-second value so
   * its queries still get a deadline.
   */
  private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(4);
  /**
   * Instance URIs must match this whole pattern; for "services/foo/service_instances/foo:2" group
   * 1 is "foo" and group 2 is "foo:2". Neither segment may contain a slash.
   */
  private static final Pattern INSTANCE_URI_PATTERN =
      Pattern.compile("services/([^/]*)/service_instances/([^/]*)");
  private final ILoadBalancingStrategy m_loadBalancingStrategy;
  private final ManagedChannelPair m_managedChannel;
  /**
   * An empty value means calls get no deadline and can block for as long as the discovery service
   * takes to answer.
   */
  private final Optional<Duration> m_timeout;
  /**
   * Converts a StatusRuntimeException from the gRPC call into the runtime exception that each
   * helper throws.
   */
  private final StatusClientFactory m_statusFactory;

  /**
   * Create instance.
   *
   * @param discoveryLocation location to create the grpc connection to the service discovery
   *     service.
   * @param loadBalancingStrategy strategy for choosing a microservices instance
   *     when there are multiples
   * @deprecated Use {@link GrpcDiscoveryServerClient (IServiceLocation, ILoadBalancingStrategy,
   *     IManagedChannelPairFactory, Optional<Duration)} instead.
   */
  @Deprecated
  public GrpcDiscoveryServerClient(
      final IServiceLocation discoveryLocation,
      final ILoadBalancingStrategy loadBalancingStrategy,
      final IManagedChannelPairFactory managedChannelPairFactory) {
    this(
        discoveryLocation,
        loadBalancingStrategy,
        managedChannelPairFactory,
        Optional.of(DEFAULT_TIMEOUT));
  }

  /**
   * Create instance.
   *
   * @param discoveryLocation location to create the grpc connection to the service discovery
   *     service.
   * @param loadBalancingStrategy strategy for choosing a microservices instance
   *     when there are multiples
   * @param discoveryServiceTimeout timeout for queries to the discovery service.
   * @deprecated Use {@link GrpcDiscoveryServerClient (IServiceLocation, ILoadBalancingStrategy,
   *     IManagedChannelPairFactory, Optional<Duration)} instead.
   */
  @Deprecated
  public GrpcDiscoveryServerClient(
      final IServiceLocation discoveryLocation,
      final ILoadBalancingStrategy loadBalancingStrategy,
      final IManagedChannelPairFactory managedChannelPairFactory,
      final Duration discoveryServiceTimeout) {
    this(
        discoveryLocation,
        loadBalancingStrategy,
        managedChannelPairFactory,
        Optional.of(discoveryServiceTimeout));
  }

  /**
   * Create instance.
   *
   * @param discoveryLocation location to create the grpc connection to the service discovery
   *     service.
   * @param loadBalancingStrategy strategy for choosing a microservices instance
   *     when there are multiples
   * @param discoveryServiceTimeout (optional) timeout for queries to the discovery service.
   */
  public GrpcDiscoveryServerClient(
      final IServiceLocation discoveryLocation,
      final ILoadBalancingStrategy loadBalancingStrategy,
      final IManagedChannelPairFactory managedChannelPairFactory,
      final Optional<Duration> discoveryServiceTimeout) {
    m_loadBalancingStrategy = loadBalancingStrategy;
    // The channel is created once here and shared by every query; each query only builds a fresh
    // stub on top of it.
    m_managedChannel = managedChannelPairFactory.createChannelForColumbo(
        discoveryLocation.getHost(),
        discoveryLocation.getPort());
    m_timeout = discoveryServiceTimeout;
    m_statusFactory = new StatusClientFactory("GrpcDiscoveryServerClient");
  }

  @Override
  public IServiceLocation getSingleInstance(final String serviceName) {
    return getSingleInstanceHelper(serviceName, null);
  }

  @Override
  public IServiceLocation getSingleInstance(final String serviceName, final String portType) {
    return getSingleInstanceHelper(serviceName, portType);
  }

  @Override
  public List<IServiceLocation> getAllInstances(final String serviceName) {
    return getAllInstancesHelper(serviceName, null);
  }

  @Override
  public List<IServiceLocation> getAllInstances(final String serviceName, final String portType) {
    return getAllInstancesHelper(serviceName, portType);
  }

  @Override
  public IServiceLocation getInstanceOnHost(final String serviceName,
                                            final String host,
                                            final int procNum) {
    return getInstanceOnHostsHelper(serviceName, null, ImmutableSet.of(host), procNum);
  }

  @Override
  public IServiceLocation getInstanceOnHost(final String serviceName,
                                            final String portType,
                                            final String host,
                                            final int procNum) {
    return getInstanceOnHostsHelper(serviceName, portType, ImmutableSet.of(host), procNum);
  }

  @Override
  public IServiceLocation getInstanceOnHosts(final String serviceName,
                                             final Set<String> hosts,
                                             final int procNum) {
    return getInstanceOnHostsHelper(serviceName, null, hosts, procNum);
  }

  @Override
  public IServiceLocation getInstanceOnHosts(final String serviceName,
                                             final String portType,
                                             final Set<String> hosts,
                                             final int procNum) {
    return getInstanceOnHostsHelper(serviceName, portType, hosts, procNum);
  }

  /**
   * Fetches and filters the instances, then lets the strategy pick one. The strategy receives the
   * list even when it is empty, so the result when nothing matches depends on the strategy and on
   * toServiceLocation. Status failures are logged before they are rethrown.
   */
  private IServiceLocation getSingleInstanceHelper(final String serviceName, final String portType) {
    try {
      final List<ServiceInstanceInfo> instanceInfos = getServiceInstanceInfos(
          serviceName, portType);

      //  Choose an instance with load balancing.
      final ServiceInstanceInfo serviceInstanceInfo =
          m_loadBalancingStrategy.chooseInstance(instanceInfos);
      return ServiceLocation.toServiceLocation(serviceInstanceInfo, portType);
    } catch (final StatusRuntimeException status) {
      final RuntimeException runtimeException =
          m_statusFactory.getTableauException(status, "getSingleInstance");
      LOGGER.error(
          "Error getting single instance for service: " + serviceName + " " + runtimeException);

      throw runtimeException;
    }
  }

  private List<IServiceLocation> getAllInstancesHelper(final String serviceName,
                                                       final String portType) {
    try {
      final List<ServiceInstanceInfo> instanceInfos =
          getServiceInstanceInfos(serviceName, portType);
      // Entries that toServiceLocation maps to null are dropped, so the returned list can be
      // shorter than the filtered instance list.
      return instanceInfos
          .stream()
          .map(instanceInfo -> ServiceLocation.toServiceLocation(instanceInfo, portType))
          .filter(Objects::nonNull)
          .collect(Collectors.toList());
    } catch (final StatusRuntimeException status) {
      throw m_statusFactory.getTableauException(status, "getAllInstances");
    }
  }

  private List<ServiceInstanceInfo> getServiceInstanceInfos(final String serviceName,
                                                             final String portType) {
    // The early return skips URI parsing and filtering when the service lists nothing.
    final List<ServiceInstance> instances = getServiceInstanceListFromService(serviceName);
    if (instances.isEmpty()) {
      return Collections.emptyList();
    }
    List<ServiceInstanceInfo> instanceInfos = serviceInstancesToServiceInstanceInfos(instances);
    /* filter based on the port type given at runtime, or on a common port type if none is given */
    if (Strings.isNullOrEmpty(portType)) {
      instanceInfos = filterByCommonPortType(instanceInfos);
    } else {
      instanceInfos = instanceInfos.stream()
          .filter(instanceInfo -> instanceInfo.hasPort(portType))
          .collect(Collectors.toList());
    }
    return instanceInfos;
  }

  private IServiceLocation getInstanceOnHostsHelper(final String serviceName,
                                                    final String portType,
                                                    final Set<String> hosts,
                                                    final int procNum) {
    try {
      final List<ServiceInstanceInfo> instanceInfos = getServiceInstanceInfos(serviceName, portType);
      // Picks the first instance, in the order the discovery service returned them, whose host is
      // in the given set and whose id carries procNum. For hosts {"h1"} and procNum 1, an instance
      // on h1 with id "svc:1" matches while "svc:2" does not.
      final Optional<ServiceLocation> first = instanceInfos
          .stream()
          .filter(Objects::nonNull)
          .filter(iInfo -> hosts.contains(iInfo.getHost())
              && getProcIdFromId(iInfo.getId()) == procNum)
          .map(iInfo -> ServiceLocation.toServiceLocation(iInfo, portType))
          .findFirst();
      // Returns null rather than throwing when nothing matches.
      return first.orElse(null);
    } catch (final StatusRuntimeException status) {
      throw m_statusFactory.getTableauException(status, "getInstanceOnHost");
    }
  }

  private List<ServiceInstance> getServiceInstanceListFromService(final String serviceName) {
    final ListServiceInstancesRequest listServiceInstancesRequest =
        ListServiceInstancesRequest
            .newBuilder()
            .setServiceUri("services/" + serviceName)
            .build();

    // A new stub per call matters because withDeadlineAfter fixes the deadline relative to the
    // moment it is called, so a stub reused across calls would carry a deadline that keeps drawing
    // nearer.
    DiscoveryServiceGrpc.DiscoveryServiceBlockingStub blockingStub =
        DiscoveryServiceGrpc.newBlockingStub(
            m_managedChannel.getInterceptedChannel());

    if (m_timeout.isPresent()) {
      LOGGER.debug("Service discovery client timeout: {}ms", m_timeout.get().toMillis());
      // The Duration is converted to milliseconds, so a 4-second timeout becomes a 4000 ms
      // deadline. An expired deadline surfaces as a StatusRuntimeException and goes through the
      // callers' status conversion.
      blockingStub = blockingStub.withDeadlineAfter(m_timeout.get().toMillis(), TimeUnit.MILLISECONDS);
    } else {
      LOGGER.debug("Service discovery client timeout: never");
    }

    final List<ServiceInstance> response =
        blockingStub.listServiceInstances(listServiceInstancesRequest)
            .getServiceInstancesList();
    // The null guard means callers only ever see a list, possibly empty.
    return response == null ? Collections.emptyList() : response;
  }

  private List<ServiceInstanceInfo> serviceInstancesToServiceInstanceInfos(
      final List<ServiceInstance> instances) {
    // Instances whose URI fails the pattern become null in toInstanceInfo and are dropped here, so
    // malformed entries are skipped with a warning instead of failing the query.
    return instances
        .stream()
        .map(this::toInstanceInfo)
        .filter(Objects::nonNull)
        .collect(Collectors.toList());
  }

  /**
   * Filter service instance infos to only those that have a "common" port type.
   * If some instances advertise a GRPC port, only the instances with a GRPC port
   * are returned; otherwise only the instances with a PRIMARY port are returned.
   *
   * @param instanceInfos List of instances infos to filter
   * @return A list of filtered instances.
   */
  @Deprecated
  private static List<ServiceInstanceInfo> filterByCommonPortType(List<ServiceInstanceInfo> instanceInfos) {
    // Example: with A advertising GRPC and B only PRIMARY, the check finds GRPC and only A is
    // kept. If neither advertised GRPC, only B would be kept. Instances with neither port are
    // dropped in both cases.
    final boolean hasGrpcPortType =
        instanceInfos.stream().anyMatch(
            (instanceInfo) -> instanceInfo.hasPort(StandardPort.GRPC));
    final StandardPort portType =
        hasGrpcPortType ? StandardPort.GRPC : StandardPort.PRIMARY;

    return instanceInfos.stream()
        .filter(
            (instance) -> instance.hasPort(portType)
        ).collect(Collectors.toList());
  }

  private ServiceInstanceInfo toInstanceInfo(final ServiceInstance instance) {
    // matches() requires the entire URI to fit the pattern, not just a substring of it.
    final Matcher matcher = INSTANCE_URI_PATTERN.matcher(instance.getUri());
    if (!matcher.matches()) {
      LOGGER.warn("Invalid service instance uri {}", instance.getUri());
      return null;
    }
    final String serviceName = matcher.group(1);
    final String id = matcher.group(2);
    // The service name comes from the parsed URI, not from the name that was queried.
    return new ServiceInstanceInfo(
        serviceName, id, instance.getHost(), toPortMap(instance.getPortMappingList())
    );
  }

  private Map<String, Integer> toPortMap(final List<PortTypePair> portTypePairs) {
    // Collectors.toMap throws IllegalStateException if one instance lists the same port type
    // twice. That exception is not a StatusRuntimeException, so it passes through the helpers
    // unconverted.
    return portTypePairs
        .stream()
        .collect(Collectors.toMap(PortTypePair::getType, PortTypePair::getPort));
  }

  private int getProcIdFromId(final String id) {
    // Takes the second colon-separated field of the id as the process number: "svc:3" and
    // "svc:3:x" give 3, while "svc", "svc:" and "a:b:c:d" give -1. A non-numeric second field
    // makes parseInt throw NumberFormatException, which is not caught here.
    String[] split = id.split(":");
    return ((split.length == 2 || split.length == 3) && split[1] != null) ?
        Integer.parseInt(split[1]) : -1;
  }

  @VisibleForTesting
  Optional<Duration> getTimeout() {
    return m_timeout;
  }
}
