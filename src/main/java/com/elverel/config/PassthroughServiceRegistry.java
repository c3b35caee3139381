package com.elverel.config;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.vallalor.service.discovery.IServiceRegistry;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes the services and instances listed in a service registry info file through to discovery.
 * fetch() reads the file; start() reads it again periodically so that edits take effect.
 */
public class PassthroughServiceRegistry implements IServiceRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger(PassthroughServiceRegistry.class);

    static final long FETCH_PERIOD_SECONDS = 30;

    private final ServiceRegistryInfoFile m_file;
    private final String m_podName;
    private volatile Map<String, List<ServiceInstanceInfo>> m_instances = Collections.emptyMap();
    private ScheduledExecutorService m_scheduler;

    /**
     * @param file the file to read
     * @param podName the name of the pod this registry runs in, named in its log lines; may be null
     */
    public PassthroughServiceRegistry(ServiceRegistryInfoFile file, String podName) {
        m_file = file;
        m_podName = podName;
    }

    /**
     * Reads the file. A file that cannot be read leaves the instances read before in place.
     */
    public void fetch() {
        try {
            Map<String, List<ServiceInstanceInfo>> instances = new LinkedHashMap<>();
            for (Map.Entry<String, List<ServiceRegistryInfoFile.Instance>> service : m_file.read().entrySet()) {
                List<ServiceInstanceInfo> infos = new ArrayList<>();
                for (ServiceRegistryInfoFile.Instance instance : service.getValue()) {
                    infos.add(new ServiceInstanceInfo(service.getKey(), instance.id, instance.host,
                        instance.ports == null ? Collections.emptyMap() : instance.ports));
                }
                instances.put(service.getKey(), Collections.unmodifiableList(infos));
            }
            m_instances = instances;
            LOGGER.debug("Pod {} read {} services from {}", m_podName, instances.size(), m_file.getPath());
        } catch (IOException e) {
            LOGGER.warn("Pod {} could not read the service registry info file {}", m_podName, m_file.getPath(), e);
        }
    }

    /**
     * Starts reading the file periodically.
     */
    public synchronized void start() {
        if (m_scheduler != null) {
            return;
        }
        m_scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
            .setDaemon(true).setNameFormat("service-registry-fetch-%d").build());
        m_scheduler.scheduleWithFixedDelay(this::fetch, FETCH_PERIOD_SECONDS, FETCH_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public Set<ServiceInfo> getServices() {
        Set<ServiceInfo> services = new LinkedHashSet<>();
        m_instances.keySet().forEach(name -> services.add(new ServiceInfo(name)));
        return services;
    }

    @Override
    public List<ServiceInstanceInfo> getInstances(String service) {
        return m_instances.getOrDefault(service, Collections.emptyList());
    }
}
