/*
 * Holds one version string under the JSON field prepConductorSoftwareVersion; it is final, so it
 * is fixed by the constructor, which Jackson also uses when reading the object back.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetPrepConductorSoftwareVersionResponse {
    @JsonProperty
    private final String prepConductorSoftwareVersion;

    public GetPrepConductorSoftwareVersionResponse(@JsonProperty("prepConductorSoftwareVersion") String prepConductorSoftwareVersion) {
        this.prepConductorSoftwareVersion = prepConductorSoftwareVersion;
    }

    public String getPrepConductorSoftwareVersion() {
        return prepConductorSoftwareVersion;
    }
}
