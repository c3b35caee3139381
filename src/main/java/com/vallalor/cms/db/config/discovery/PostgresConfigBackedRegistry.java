/*
 * Builds the list of PostgreSQL instances from the application config and gives a primary port to
 * the one instance whose host and status port match the master host and port in
 * connections.properties. The constructor makes a file watcher on connections.properties call back
 * into this class, initializeConfig starts that watcher and does the first read, and each reload
 * of the file runs refresh again. refresh swaps in a whole new instance list and, once a watcher
 * has been set, pushes a read-only view of it under the "pgsql" service name.
 */
package com.vallalor.cms.db.config.discovery;

import com.google.common.base.Strings;
import com.vallalor.core.config.FileWatchingAppConfig;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.core.config.IConfigReloadListener;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.StandardPort;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PostgresConfigBackedRegistry implements IConfigReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(PostgresConfigBackedRegistry.class);

    /**
     * Package-private so the discovery client in this package checks requested service names
     * against the same constant.
     */
    static final String PGSQL_SERVICE_NAME = "pgsql";

    private static final String CONNECTION_PROPERTIES_NAME = "connections.properties";

    private final FileWatchingAppConfig fileWatcher;
    private final IAppConfig appConfig;
    private volatile IServiceInstanceWatcher serviceInstanceWatcher;
    /**
     * Each refresh assigns a new list rather than changing this one, so readers going through the
     * volatile field see either the old list or the new one.
     */
    private volatile List<ServiceInstanceInfo> instanceInfos = new ArrayList<>();
    private final ServiceInfo pgsqlServiceInfo;

    @Autowired
    public PostgresConfigBackedRegistry(IAppConfig config) {
        appConfig = config;
        fileWatcher = new FileWatchingAppConfig(Collections.singletonList(CONNECTION_PROPERTIES_NAME));
        // A reload of the watched file ends up in configFileReloaded, which rereads every instance
        // rather than just the changed keys.
        fileWatcher.setReloadListener(this);
        pgsqlServiceInfo = new ServiceInfo(PGSQL_SERVICE_NAME);
    }

    @PostConstruct
    public void initializeConfig() {
        // The watcher is initialized before the first refresh because readInstancesFromConfig
        // takes the master host and port from it.
        fileWatcher.init();
        refresh();
    }

    /**
     * Reads the PostgreSQL instances from the configuration. The instance whose host and status port match the
     * master host and port from {@value CONNECTION_PROPERTIES_NAME} also gets that port as its primary port.
     *
     * @return the {@link List} of {@link ServiceInstanceInfo} instances
     */
    protected List<ServiceInstanceInfo> readInstancesFromConfig() {
        List<ServiceInstanceInfo.Builder> candidates = new ArrayList<>();
        // Two key layouts are accepted: numbered pgsql0 and pgsql1 keys with ids routingWorkgroup1
        // and routingWorkgroup2, or one plain pgsql key with id routingWorkgroup. pgsql1 is read
        // only when pgsql0 exists, and a candidate that could not be read is null and is skipped
        // below.
        ServiceInstanceInfo.Builder pgsql0 = readInstance("pgsql0", "routingWorkgroup1");
        if (pgsql0 == null) {
            candidates.add(readInstance("pgsql", "routingWorkgroup"));
        } else {
            candidates.add(pgsql0);
            candidates.add(readInstance("pgsql1", "routingWorkgroup2"));
        }

        String masterHost = fileWatcher.getProperty("pgsql.host", String.class).orElse(null);
        Integer masterPort = fileWatcher.getProperty("pgsql.port", Integer.class).orElse(null);

        // Fall back to the default config when the connections file sets neither host nor port.
        if (Strings.isNullOrEmpty(masterHost) && masterPort == null) {
            // The fallback only happens when both are unset. If the file sets a host but no port,
            // masterPort stays null and no candidate can match, because every candidate has a
            // port.
            masterHost = getDefaultStringProperty("pgsql.host");
            masterPort = getDefaultIntegerProperty("pgsql.port");
        }

        boolean masterFound = false;
        List<ServiceInstanceInfo> result = new ArrayList<>();
        for (ServiceInstanceInfo.Builder candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            // Example: with master db1 and 5432, a candidate with host db1 and status port 5432
            // matches and also gets 5432 as its primary port.
            if (Objects.equals(masterHost, candidate.host()) && Objects.equals(masterPort, candidate.port(StandardPort.STATUS))) {
                // Only the first match gets the primary port. Any later match is logged and keeps
                // just its status port.
                if (masterFound) {
                    LOGGER.warn("more than one instance matched master; host:{}, port:{}", masterHost, masterPort);
                } else {
                    candidate.port(StandardPort.PRIMARY, candidate.port(StandardPort.STATUS));
                    masterFound = true;
                }
            }

            // Every readable candidate is returned, whether it matched the master or not.
            result.add(candidate.build());
        }

        if (!masterFound) {
            LOGGER.warn("no instance found that matched master; host:{}, port:{}", masterHost, masterPort);
        }

        LOGGER.debug("service information: {}", result);
        return result;
    }

    public void setWatcher(IServiceInstanceWatcher watcher) {
        // A null watcher is ignored, so the watcher set earlier stays in place.
        if (watcher != null) {
            serviceInstanceWatcher = watcher;
        }
    }

    @Override
    public void configFileReloaded(Path path) {
        refresh();
    }

    /**
     * Runs on the first read after construction and again on every file reload.
     */
    public void refresh() {
        instanceInfos = readInstancesFromConfig();
        if (serviceInstanceWatcher != null) {
            serviceInstanceWatcher.onInstancesUpdate(PGSQL_SERVICE_NAME, Collections.unmodifiableList(instanceInfos));
        }
    }

    /**
     * Returns an unbuilt builder so the caller can still add the primary port. Returns null when
     * the host is empty or the port is missing or unparseable.
     */
    private ServiceInstanceInfo.Builder readInstance(String prefix, String id) {
        String host = getDefaultStringProperty(prefix + ".host");
        if (Strings.isNullOrEmpty(host)) {
            return null;
        }
        Integer port = getDefaultIntegerProperty(prefix + ".port");
        if (port == null) {
            LOGGER.debug("unable to read '{}' due to missing 'port' information", prefix);
            return null;
        }

        return new ServiceInstanceInfo.Builder().service(PGSQL_SERVICE_NAME).id(id).host(host).port(StandardPort.STATUS, port);
    }

    private Integer getDefaultIntegerProperty(String key) {
        try {
            // A port value that fails to parse is logged and treated as absent, which drops that
            // instance in readInstance.
            return appConfig.getProperty(key, Integer.class).orElse(null);
        } catch (NumberFormatException nfe) {
            LOGGER.warn("failed to parse {}", key, nfe);
            return null;
        }
    }

    private String getDefaultStringProperty(String key) {
        return appConfig.getProperty(key, String.class).orElse(null);
    }

    public ServiceInfo getServiceInfo() {
        return pgsqlServiceInfo;
    }

    public List<ServiceInstanceInfo> getInstances() {
        // The view wraps the list that is current at call time, so a later refresh does not change
        // a view that was already handed out.
        return Collections.unmodifiableList(instanceInfos);
    }
}
