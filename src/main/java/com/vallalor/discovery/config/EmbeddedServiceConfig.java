package com.vallalor.discovery.config;

/**
 * A service that runs inside the processes of another service, its host: wherever an instance of
 * the host runs, the embedded service answers on the same host and ports. Read from JSON:
 * {@code {"serviceName": "sites", "hostServiceName": "vizportal"}}.
 */
public class EmbeddedServiceConfig {
    private String serviceName;
    private String hostServiceName;

    public String getServiceName() {
        return serviceName;
    }

    public String getHostServiceName() {
        return hostServiceName;
    }
}
