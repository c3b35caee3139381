/*
 * Holds one version string under the JSON field serverProductVersion, fixed by the annotated
 * constructor that Jackson also reads with.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetServerProductVersionResponse {
    @JsonProperty
    private final String serverProductVersion;

    public GetServerProductVersionResponse(@JsonProperty("serverProductVersion") String serverProductVersion) {
        this.serverProductVersion = serverProductVersion;
    }

    public String getServerProductVersion() {
        return serverProductVersion;
    }
}
