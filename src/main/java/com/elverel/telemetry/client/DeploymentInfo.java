package com.elverel.telemetry.client;

import java.util.Map;

/**
 * Describes the deployment a service runs in; its properties are added to every event.
 */
public abstract class DeploymentInfo {

    private final String serviceName;

    protected DeploymentInfo(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Adds this deployment's properties to the given map.
     */
    void addProperties(Map<String, Object> properties) {
        properties.put("serviceName", serviceName);
    }
}
