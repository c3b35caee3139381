/*
 * Serves the config-backed PostgreSQL registry through the discovery client interface, for the
 * "pgsql" service only. The constructor installs a single watcher on the registry that passes each
 * refresh on to every registered instance watcher. register adds a listener and at once sends it
 * the current instances. Any other service name is rejected, and cluster, host and service
 * watchers are not supported.
 */
package com.vallalor.cms.db.config.discovery;

import com.vallalor.service.discovery.IServiceClusterWatcher;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.IServiceHostWatcher;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.IServiceWatcher;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * An {@link IServiceDiscoveryClient} implementation that only discovers PostgreSQL instances from a configuration file.
 */
@Component
public class PostgresDiscoveryClient implements IServiceDiscoveryClient {
    private final String pgServiceName;
    private final PostgresConfigBackedRegistry postgresRegistry;

    /**
     * Copy-on-write lets the fan-out loop iterate while other threads register or unregister
     * listeners, without a ConcurrentModificationException.
     */
    private final List<IServiceInstanceWatcher> listeners = new CopyOnWriteArrayList<>();

    @Autowired
    public PostgresDiscoveryClient(PostgresConfigBackedRegistry registry) {
        postgresRegistry = registry;
        pgServiceName = PostgresConfigBackedRegistry.PGSQL_SERVICE_NAME;
        // Replaces any watcher the registry already had. Refreshes that happen before a listener
        // registers are not replayed, which is why register sends the current list itself.
        registry.setWatcher((service, instances) -> {
            for (IServiceInstanceWatcher watcher : listeners) {
                watcher.onInstancesUpdate(service, instances);
            }
        });
    }

    @Override
    public Set<ServiceInfo> findServices() {
        // Each call builds a new mutable set holding the single pgsql service info.
        Set<ServiceInfo> ret = new HashSet<>();
        ret.add(postgresRegistry.getServiceInfo());
        return ret;
    }

    @Override
    public List<ServiceInstanceInfo> findInstances(String service) {
        // equals is called on the constant, so a null service name ends in
        // IllegalArgumentException rather than a NullPointerException.
        if (!pgServiceName.equals(service)) {
            throw new IllegalArgumentException("Can only discover instances for " + pgServiceName + " service");
        }
        return postgresRegistry.getInstances();
    }

    @Override
    public void register(IServiceInstanceWatcher watcher, String service) {
        if (!pgServiceName.equals(service)) {
            throw new IllegalArgumentException("Can only listen for " + pgServiceName + " service");
        }
        // The list allows duplicates, so registering the same watcher twice means it is notified
        // twice per refresh.
        listeners.add(watcher);
        watcher.onInstancesUpdate(pgServiceName, postgresRegistry.getInstances());
    }

    @Override
    public void unregister(IServiceInstanceWatcher watcher, String service) {
        if (!pgServiceName.equals(service)) {
            throw new IllegalArgumentException("Can only listen for " + pgServiceName + " service");
        }
        // Removes only the first occurrence of a watcher that was registered more than once.
        listeners.remove(watcher);
    }

    /**
     * Only instance-level watching is offered. Every other kind of watcher fails when it is
     * registered or unregistered.
     */
    @Override
    public void register(IServiceClusterWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }

    @Override
    public void unregister(IServiceClusterWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }

    @Override
    public void register(IServiceHostWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }

    @Override
    public void unregister(IServiceHostWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }

    @Override
    public void register(IServiceWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }

    @Override
    public void unregister(IServiceWatcher watcher) {
        throw new RuntimeException("method not implemented.");
    }
}
