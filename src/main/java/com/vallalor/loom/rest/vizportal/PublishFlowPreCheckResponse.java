package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The warnings a publish would raise, one message per node warning. */
public class PublishFlowPreCheckResponse {
    @JsonProperty
    private final List<String> nodeWarnings;

    public PublishFlowPreCheckResponse(@JsonProperty("nodeWarnings") List<String> nodeWarnings) {
        this.nodeWarnings = nodeWarnings;
    }

    public List<String> getNodeWarnings() {
        return nodeWarnings;
    }
}
