package com.elverel.telemetry.client;

/**
 * What the telemetry client starts with: the endpoint events go to and the properties added to
 * each of them.
 */
public class StartupInfo {

    private final String endpoint;
    private final ComputedPropertiesSettings computedPropertiesSettings = new ComputedPropertiesSettings();

    public StartupInfo(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public ComputedPropertiesSettings getComputedPropertiesSettings() {
        return computedPropertiesSettings;
    }
}
