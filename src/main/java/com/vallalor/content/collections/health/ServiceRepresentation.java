/*
 * Carries the version string that the version and OPTIONS endpoints return as their body.
 */
package com.vallalor.content.collections.health;

public class ServiceRepresentation {
    private String version;

    public ServiceRepresentation(String serviceVersion) {
        this.version = serviceVersion;
    }

    public String getServiceVersion() {
        return version;
    }
}
