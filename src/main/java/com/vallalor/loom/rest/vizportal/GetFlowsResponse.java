/*
 * Carries a list of flows under the JSON field flows; the annotated constructor, which Jackson
 * also reads with, stores the given list without copying.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.vizportal.webClientApi.util.FlowInfo;

import java.util.List;

public class GetFlowsResponse {
    @JsonProperty
    private final List<FlowInfo> flows;

    public GetFlowsResponse(@JsonProperty("flows") List<FlowInfo> flows) {
        this.flows = flows;
    }

    public List<FlowInfo> getFlows() {
        return flows;
    }
}
