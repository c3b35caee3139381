/*
 * Keeps a snapshot of every known service's instances, read from the registered registries, and
 * pushes differences to four kinds of watchers. refresh() rebuilds and swaps the snapshot under
 * the object's lock, then, outside it, notifies instance watchers of each changed service, then
 * cluster watchers, then service watchers if the set of names changed, then host watchers if the
 * set of hosts changed. Registering a registry refreshes at once, and registering an instance
 * watcher replays the service's current instances to it.
 */
package com.elverel.service.discovery;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.vallalor.service.discovery.IServiceClusterWatcher;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.IServiceHostWatcher;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.IServiceRegistry;
import com.vallalor.service.discovery.IServiceWatcher;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A discovery client that reads services and their instances from registries. Each registry is
 * registered for one service, or for all the services it knows. refresh() reads the registries
 * again and tells the watchers what changed; start() refreshes periodically.
 */
public class ServiceDiscoveryClient implements IServiceDiscoveryClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceDiscoveryClient.class);

    /**
     * How often a started client reads its registries again.
     */
    static final long REFRESH_PERIOD_SECONDS = 30;

    /** Registries by the service they serve; the null key holds registries that serve all theirs. */
    private final Map<String, List<IServiceRegistry>> m_registries = new LinkedHashMap<>();
    /**
     * Lists are created on first registration and kept even when emptied; a watcher hears only of
     * the service it was registered for.
     */
    private final Map<String, List<IServiceInstanceWatcher>> m_instanceWatchers = new HashMap<>();
    /**
     * Copy-on-write, so these three lists can change without the lock while a notification
     * iterates them.
     */
    private final List<IServiceClusterWatcher> m_clusterWatchers = new CopyOnWriteArrayList<>();
    private final List<IServiceHostWatcher> m_hostWatchers = new CopyOnWriteArrayList<>();
    private final List<IServiceWatcher> m_serviceWatchers = new CopyOnWriteArrayList<>();

    /** The instances by service as of the last refresh. */
    private Map<String, List<ServiceInstanceInfo>> m_snapshot = Collections.emptyMap();

    private ScheduledExecutorService m_scheduler;

    /**
     * @param registry the registry to read
     * @param service the one service it serves, or null for all the services it knows
     */
    public void register(IServiceRegistry registry, String service) {
        // The same registry registered twice is kept twice, so findInstances then lists its
        // instances twice.
        synchronized (this) {
            m_registries.computeIfAbsent(service, s -> new ArrayList<>()).add(registry);
        }
        // Watchers hear of the new registry's instances now rather than at the next periodic
        // refresh.
        refresh(true);
    }

    @Override
    public synchronized Set<ServiceInfo> findServices() {
        Set<ServiceInfo> services = new LinkedHashSet<>();
        for (Map.Entry<String, List<IServiceRegistry>> entry : m_registries.entrySet()) {
            // A service-specific registry contributes its key even when it has no instances;
            // catch-all registries contribute whatever services they report.
            if (entry.getKey() != null) {
                services.add(new ServiceInfo(entry.getKey()));
            } else {
                entry.getValue().forEach(registry -> services.addAll(registry.getServices()));
            }
        }
        return services;
    }

    @Override
    public synchronized List<ServiceInstanceInfo> findInstances(String service) {
        List<ServiceInstanceInfo> instances = new ArrayList<>();
        // Registries for just this service come first, then the catch-all ones; results are
        // concatenated with no deduplication.
        for (IServiceRegistry registry : m_registries.getOrDefault(service, Collections.emptyList())) {
            instances.addAll(registry.getInstances(service));
        }
        for (IServiceRegistry registry : m_registries.getOrDefault(null, Collections.emptyList())) {
            instances.addAll(registry.getInstances(service));
        }
        return instances;
    }

    /**
     * Reads the registries again.
     *
     * @param notifyWatchers whether watchers are told about the changes found
     */
    public void refresh(boolean notifyWatchers) {
        Map<String, List<ServiceInstanceInfo>> previous;
        Map<String, List<ServiceInstanceInfo>> current;
        // Reading and swapping under one lock makes each refresh diff against the snapshot the
        // previous refresh stored, even when two run at once.
        synchronized (this) {
            previous = m_snapshot;
            current = readAll();
            m_snapshot = current;
        }
        // Compared by map and list equality, so an unchanged read notifies nobody; with
        // notifyWatchers false the snapshot still advances, so those changes are never reported
        // later.
        if (notifyWatchers && !current.equals(previous)) {
            notifyWatchers(previous, current);
        }
    }

    /**
     * Refreshes the registries periodically, telling watchers about changes, until close().
     */
    public synchronized void start() {
        // A second start() while running is ignored; after close() the client can be started
        // again.
        if (m_scheduler != null) {
            return;
        }
        // Daemon thread, so a client never closed does not keep the JVM alive.
        m_scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
            .setDaemon(true).setNameFormat("service-discovery-refresh-%d").build());
        // Fixed delay: each run begins 30 seconds after the previous one ends, so runs never
        // overlap; the first runs 30 seconds after start().
        m_scheduler.scheduleWithFixedDelay(() -> {
            try {
                refresh(true);
            } catch (RuntimeException e) {
                LOGGER.warn("Failed to refresh service discovery", e);
            }
        }, REFRESH_PERIOD_SECONDS, REFRESH_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    @PreDestroy
    public synchronized void close() {
        if (m_scheduler != null) {
            // Interrupts a refresh in progress; the snapshot is kept, and refresh() can still be
            // called directly.
            m_scheduler.shutdownNow();
            m_scheduler = null;
        }
    }

    @Override
    public void register(IServiceInstanceWatcher watcher, String service) {
        synchronized (this) {
            m_instanceWatchers.computeIfAbsent(service, s -> new CopyOnWriteArrayList<>()).add(watcher);
        }
        // Reads the registries directly rather than the snapshot, outside the lock, so a
        // concurrent refresh may deliver its update before or after this one.
        watcher.onInstancesUpdate(service, findInstances(service));
    }

    @Override
    public synchronized void unregister(IServiceInstanceWatcher watcher, String service) {
        List<IServiceInstanceWatcher> watchers = m_instanceWatchers.get(service);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    @Override
    public void register(IServiceClusterWatcher watcher) {
        m_clusterWatchers.add(watcher);
    }

    @Override
    public void unregister(IServiceClusterWatcher watcher) {
        m_clusterWatchers.remove(watcher);
    }

    @Override
    public void register(IServiceHostWatcher watcher) {
        m_hostWatchers.add(watcher);
    }

    @Override
    public void unregister(IServiceHostWatcher watcher) {
        m_hostWatchers.remove(watcher);
    }

    @Override
    public void register(IServiceWatcher watcher) {
        m_serviceWatchers.add(watcher);
    }

    @Override
    public void unregister(IServiceWatcher watcher) {
        m_serviceWatchers.remove(watcher);
    }

    private Map<String, List<ServiceInstanceInfo>> readAll() {
        Map<String, List<ServiceInstanceInfo>> instances = new LinkedHashMap<>();
        for (ServiceInfo service : findServices()) {
            instances.put(service.getName(), findInstances(service.getName()));
        }
        return instances;
    }

    private void notifyWatchers(Map<String, List<ServiceInstanceInfo>> previous,
                                Map<String, List<ServiceInstanceInfo>> current) {
        // Taking the union lets a service that disappeared reach its watchers with an empty list.
        Set<String> services = new HashSet<>(previous.keySet());
        services.addAll(current.keySet());
        for (String service : services) {
            List<ServiceInstanceInfo> instances = current.getOrDefault(service, Collections.emptyList());
            // E.g. instances [a] before and [a, b] now go on to the watchers; the same list both
            // times is skipped.
            if (Objects.equals(previous.get(service), current.get(service))) {
                continue;
            }
            List<IServiceInstanceWatcher> watchers;
            synchronized (this) {
                // Copied under the lock because the map is a plain HashMap that register and
                // unregister change.
                watchers = new ArrayList<>(m_instanceWatchers.getOrDefault(service, Collections.emptyList()));
            }
            watchers.forEach(watcher -> watcher.onInstancesUpdate(service, instances));
        }
        // Cluster watchers get the whole snapshot on every change, whatever part changed.
        m_clusterWatchers.forEach(watcher -> watcher.onClusterUpdate(current));
        if (!previous.keySet().equals(current.keySet())) {
            Set<ServiceInfo> serviceInfos = new LinkedHashSet<>();
            current.keySet().forEach(name -> serviceInfos.add(new ServiceInfo(name)));
            m_serviceWatchers.forEach(watcher -> watcher.onServicesUpdate(serviceInfos));
        }
        // Hosts are pooled across services, so an instance moving between services on the same
        // host changes nothing for host watchers.
        Set<String> previousHosts = hosts(previous);
        Set<String> currentHosts = hosts(current);
        if (!previousHosts.equals(currentHosts)) {
            m_hostWatchers.forEach(watcher -> watcher.onHostsUpdate(currentHosts));
        }
    }

    private static Set<String> hosts(Map<String, List<ServiceInstanceInfo>> instances) {
        Set<String> hosts = new HashSet<>();
        instances.values().forEach(list -> list.forEach(instance -> hosts.add(instance.getHost())));
        return hosts;
    }
}
