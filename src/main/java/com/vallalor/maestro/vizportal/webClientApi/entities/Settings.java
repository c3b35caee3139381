/*
 * Holds two boolean flags that Jackson reads from JSON. Properties not declared here are skipped
 * instead of raising an error, and a flag missing from the input stays false, the Java default for
 * a boolean field.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings {
    @JsonProperty("flowParametersEnabled")
    private boolean flowParametersEnabled;
    @JsonProperty("flowParametersAnyTypeEnabled")
    private boolean flowParametersAnyTypeEnabled;

    public void setFlowParametersEnabled(boolean flowParametersEnabled) {
        this.flowParametersEnabled = flowParametersEnabled;
    }

    /**
     * The get prefix still maps to the flowParametersEnabled property, so reads and writes use one
     * JSON name.
     */
    public boolean getFlowParametersEnabled() {
        return this.flowParametersEnabled;
    }

    public void setFlowParametersAnyTypeEnabled(boolean flowParametersAnyTypeEnabled) {
        this.flowParametersAnyTypeEnabled = flowParametersAnyTypeEnabled;
    }

    public boolean getFlowParametersAnyTypeEnabled() {
        return this.flowParametersAnyTypeEnabled;
    }
}
