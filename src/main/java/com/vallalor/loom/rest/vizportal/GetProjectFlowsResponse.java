/*
 * Carries one combined projects-and-flows value under the JSON field projectsAndFlows; it is fixed
 * in the constructor, which Jackson also uses to read the object back.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.vizportal.ProjectAndFlowInfo;

public class GetProjectFlowsResponse {
    @JsonProperty
    private final ProjectAndFlowInfo projectsAndFlows;

    public GetProjectFlowsResponse(@JsonProperty("projectsAndFlows") ProjectAndFlowInfo projectsAndFlows) {
        this.projectsAndFlows = projectsAndFlows;
    }

    public ProjectAndFlowInfo getProjectsAndFlows() {
        return projectsAndFlows;
    }
}
