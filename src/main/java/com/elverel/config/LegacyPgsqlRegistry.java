package com.elverel.config;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.service.discovery.IServiceRegistry;
import com.vallalor.service.discovery.ServiceInfo;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.StandardPort;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Publishes the repository database named by the "pgsql.host" and "pgsql.port" settings as the one
 * instance of the "pgsql" service. It is the master, so it has a primary port as well as a status
 * port. The settings are read on every lookup, so a reloaded configuration takes effect.
 */
public class LegacyPgsqlRegistry implements IServiceRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger(LegacyPgsqlRegistry.class);

    static final String PGSQL_SERVICE_NAME = "pgsql";
    static final String HOST_KEY = "pgsql.host";
    static final String PORT_KEY = "pgsql.port";

    private final IAppConfig m_appConfig;

    public LegacyPgsqlRegistry(IAppConfig appConfig) {
        m_appConfig = appConfig;
    }

    @Override
    public Set<ServiceInfo> getServices() {
        return Collections.singleton(new ServiceInfo(PGSQL_SERVICE_NAME));
    }

    /**
     * @return the configured database, or no instance when the service is not "pgsql" or the host
     * or port is not set
     */
    @Override
    public List<ServiceInstanceInfo> getInstances(String service) {
        if (!PGSQL_SERVICE_NAME.equals(service)) {
            return Collections.emptyList();
        }
        Optional<String> host = m_appConfig.getProperty(HOST_KEY, String.class).filter(h -> !h.isEmpty());
        Optional<Integer> port = m_appConfig.getProperty(PORT_KEY, Integer.class);
        if (!host.isPresent() || !port.isPresent()) {
            LOGGER.warn("No repository database configured: {} and {} must both be set", HOST_KEY, PORT_KEY);
            return Collections.emptyList();
        }
        return Collections.singletonList(new ServiceInstanceInfo.Builder()
            .service(PGSQL_SERVICE_NAME)
            .id(PGSQL_SERVICE_NAME)
            .host(host.get())
            .port(StandardPort.PRIMARY, port.get())
            .port(StandardPort.STATUS, port.get())
            .build());
    }
}
