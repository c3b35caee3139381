/*
 * Answers discovery queries from configuration data instead of a remote call. A registry built
 * over the registry info file feeds a discovery client, and each instance the client returns is
 * expanded into one entry per DNS address of its host. Single lookups pass the expanded list to
 * the injected strategy, and list lookups return all of it.
 */
package com.vallalor.grpc.discovery;

import com.google.common.collect.Lists;
import com.vallalor.service.discovery.ILoadBalancingStrategy;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.elverel.config.PassthroughServiceRegistry;
import com.elverel.config.ServiceRegistryInfoFile;
import com.elverel.service.discovery.ServiceDiscoveryClient;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connects {@link IServiceDiscovery#getSingleInstance(String)} calls to configuration data.  The
 * instances come from a service registry backed by a service registry info file, and each instance
 * host is translated into its DNS addresses.
 */
public class ServiceDiscoveryFromConfiguration implements IServiceDiscovery {
  private final Logger m_logger = LoggerFactory.getLogger(ServiceDiscoveryFromConfiguration.class);
  private final ILoadBalancingStrategy m_loadBalancingStrategy;
  private final ServiceDiscoveryClient m_serviceDiscoveryClient;
  private final ServiceRegistryInfoFile m_file;
  private final PassthroughServiceRegistry m_registry;
  private final DNSHelper m_dnsHelper;

  public ServiceDiscoveryFromConfiguration(final ILoadBalancingStrategy loadBalancingStrategy) {
    m_loadBalancingStrategy = loadBalancingStrategy;
    m_serviceDiscoveryClient = new ServiceDiscoveryClient();
    m_dnsHelper = new DNSHelper();

    m_file = new ServiceRegistryInfoFile();
    // The registry is constructed with the POD_NAME environment variable, which is null when that
    // variable is unset.
    m_registry = new PassthroughServiceRegistry(m_file, System.getenv("POD_NAME"));

    // The registry is fetched and started before it is registered with the client, and the client
    // is refreshed before it is started. All of this runs in the constructor, so any failure here
    // propagates out of construction.
    m_registry.fetch();
    m_registry.start();

    m_serviceDiscoveryClient.register(m_registry, null);

    m_serviceDiscoveryClient.refresh(false);
    m_serviceDiscoveryClient.start();
  }

  private List<ServiceInstanceInfo> getServiceInstanceInfos(final String serviceName) {
    final List<ServiceInstanceInfo> instancesFromConfig = m_serviceDiscoveryClient.findInstances(serviceName);
    final List<ServiceInstanceInfo> dnsTranslatedInstances = Lists.newArrayList();
    // A host resolving to two addresses yields two entries that differ only in host, and a host
    // resolving to none is dropped. Hosts with more addresses therefore get more entries in the
    // pool the strategy picks from.
    for (ServiceInstanceInfo info : instancesFromConfig) {
      final List<String> addresses = m_dnsHelper.getHostAddresses(info.getHost());
      for (String address : addresses) {
        final ServiceInstanceInfo dnsTranslatedInfo = new ServiceInstanceInfo.Builder(info).host(address).build();
        dnsTranslatedInstances.add(dnsTranslatedInfo);
      }
    }
    return dnsTranslatedInstances;
  }

  @Override
  public IServiceLocation getSingleInstance(final String serviceName) {
    try {
      final List<ServiceInstanceInfo> instanceInfos = getServiceInstanceInfos(serviceName);

      // Returns null before consulting the strategy, so the strategy never sees an empty list from
      // this path.
      if (instanceInfos.isEmpty()) {
        m_logger.debug("did not find any instances for service {}", serviceName);
        return null;
      }

      //  Choose an instance with load balancing.
      final ServiceInstanceInfo serviceInstanceInfo =
          m_loadBalancingStrategy.chooseInstance(instanceInfos);

      // A null port type is passed, which leaves the port choice to toServiceLocation.
      final ServiceLocation location = ServiceLocation.toServiceLocation(serviceInstanceInfo, null);

      if (location != null) {
        m_logger.debug("Found {} instances for service {}, selected location {}:{}",
            instanceInfos.size(), serviceName, location.getHost(), location.getPort());
      } else {
        m_logger.debug("No location found for service {}", serviceName);
      }

      return location;
    } catch (final RuntimeException runtime) {
      m_logger.error("Error getting single instance for service: " + serviceName + " " + runtime);
      throw runtime;
    }
  }

  @Override
  public List<IServiceLocation> getAllInstances(final String serviceName) {
    // Unlike getSingleInstance, this method has no catch, so failures propagate without being
    // logged here; locations that map to null are dropped.
    final List<ServiceInstanceInfo> instanceInfos = getServiceInstanceInfos(serviceName);
    m_logger.debug("Found {} instances for service {}", instanceInfos.size(), serviceName);
    return instanceInfos
        .stream()
        .map(instanceInfo -> ServiceLocation.toServiceLocation(instanceInfo, null))
        .filter(Objects::nonNull)
        .collect(Collectors.toList());
  }
}
