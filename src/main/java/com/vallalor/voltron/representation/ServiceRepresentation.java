/*
 * Holds the service version string given at construction, exposed only through getServiceVersion.
 */
package com.vallalor.voltron.representation;

public class ServiceRepresentation {
    private String version;

    public ServiceRepresentation(String serviceVersion) {
        this.version = serviceVersion;
    }

    public String getServiceVersion() {
        return version;
    }
}
