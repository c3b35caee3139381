/*
 * Wraps another discovery client and adds the configured embedded services to its answers.
 * findServices and findInstances first take what the wrapped client returns. Then, for each
 * embedded config, they ask the wrapped client for the host service's instances. An embedded
 * service appears only while its host has at least one instance, and its instances are built from
 * the host's. Watcher registration is passed straight to the wrapped client with no
 * embedded-service handling added.
 */
package com.vallalor.discovery.client;

import com.vallalor.discovery.config.EmbeddedServiceConfig;
import com.vallalor.service.discovery.IServiceClusterWatcher;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.IServiceHostWatcher;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.IServiceWatcher;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A discovery client that also knows the embedded services: each is listed as a service once its
 * host service has instances, and its instances are those of its host, under its own name.
 * Watchers are handed to the wrapped client.
 */
public class DiscoveryClientWithEmbeddedServices implements IServiceDiscoveryClient {
    private final IServiceDiscoveryClient m_client;
    private final List<EmbeddedServiceConfig> m_embeddedServices;

    public DiscoveryClientWithEmbeddedServices(IServiceDiscoveryClient client, List<EmbeddedServiceConfig> embeddedServices) {
        m_client = client;
        // A null config list becomes an empty one, so the loops below need no null checks; a
        // non-null list is kept by reference.
        m_embeddedServices = embeddedServices == null ? new ArrayList<>() : embeddedServices;
    }

    @Override
    public Set<ServiceInfo> findServices() {
        // The LinkedHashSet keeps the wrapped client's services first, in their order, then the
        // embedded ones, and drops any repeat the set judges equal.
        Set<ServiceInfo> services = new LinkedHashSet<>();
        Set<ServiceInfo> found = m_client.findServices();
        if (found != null) {
            services.addAll(found);
        }
        for (EmbeddedServiceConfig embedded : m_embeddedServices) {
            // Makes one host lookup per config on every call; no result is cached.
            if (!findHostInstances(embedded).isEmpty()) {
                services.add(new ServiceInfo(embedded.getServiceName()));
            }
        }
        return services;
    }

    @Override
    public List<ServiceInstanceInfo> findInstances(String service) {
        List<ServiceInstanceInfo> instances = new ArrayList<>();
        List<ServiceInstanceInfo> found = m_client.findInstances(service);
        if (found != null) {
            instances.addAll(found);
        }
        for (EmbeddedServiceConfig embedded : m_embeddedServices) {
            // serviceName must not be null here, or equals throws. If several configs share the
            // name, host instances are added once per config.
            if (embedded.getServiceName().equals(service)) {
                for (ServiceInstanceInfo host : findHostInstances(embedded)) {
                    // Example: host service h has instances A and B, and a config names embedded
                    // service e on h. Then findInstances("e") returns the wrapped client's own e
                    // instances, followed by copies of A and B built with service e.
                    instances.add(new ServiceInstanceInfo.Builder(host).service(service).build());
                }
            }
        }
        return instances;
    }

    private List<ServiceInstanceInfo> findHostInstances(EmbeddedServiceConfig embedded) {
        // A null answer from the wrapped client is treated as no instances, so findServices then
        // leaves the embedded service out.
        List<ServiceInstanceInfo> hosts = m_client.findInstances(embedded.getHostServiceName());
        return hosts == null ? new ArrayList<>() : hosts;
    }

    @Override
    public void register(IServiceInstanceWatcher watcher, String service) {
        m_client.register(watcher, service);
    }

    @Override
    public void unregister(IServiceInstanceWatcher watcher, String service) {
        m_client.unregister(watcher, service);
    }

    @Override
    public void register(IServiceClusterWatcher watcher) {
        m_client.register(watcher);
    }

    @Override
    public void unregister(IServiceClusterWatcher watcher) {
        m_client.unregister(watcher);
    }

    @Override
    public void register(IServiceHostWatcher watcher) {
        m_client.register(watcher);
    }

    @Override
    public void unregister(IServiceHostWatcher watcher) {
        m_client.unregister(watcher);
    }

    @Override
    public void register(IServiceWatcher watcher) {
        m_client.register(watcher);
    }

    @Override
    public void unregister(IServiceWatcher watcher) {
        m_client.unregister(watcher);
    }
}
