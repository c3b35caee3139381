package com.vallalor.service.discovery;

import java.util.List;
import java.util.Set;

/**
 * Finds services and their instances, and tells watchers about changes.
 */
public interface IServiceDiscoveryClient {

    Set<ServiceInfo> findServices();

    /**
     * @return the instances of the service; empty if it has none
     */
    List<ServiceInstanceInfo> findInstances(String service);

    /**
     * Registers a watcher of one service. It is told the current instances at once.
     */
    void register(IServiceInstanceWatcher watcher, String service);

    void unregister(IServiceInstanceWatcher watcher, String service);

    void register(IServiceClusterWatcher watcher);

    void unregister(IServiceClusterWatcher watcher);

    void register(IServiceHostWatcher watcher);

    void unregister(IServiceHostWatcher watcher);

    void register(IServiceWatcher watcher);

    void unregister(IServiceWatcher watcher);
}
