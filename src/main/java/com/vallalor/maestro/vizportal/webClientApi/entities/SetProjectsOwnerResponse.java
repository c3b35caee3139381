/*
 * Maps the setProjectsOwner JSON reply. Its "result" has the same ProjectsResult shape as in
 * getProjects, so the same project list handling applies.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The reply to setProjectsOwner. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetProjectsOwnerResponse {
    /**
     * Null when the reply has no "result" key.
     */
    @JsonProperty("result")
    private ProjectsResult projectsResult;

    public ProjectsResult getProjectsResult() {
        return this.projectsResult;
    }

    public void setProjectsResult(ProjectsResult projectsResult) {
        this.projectsResult = projectsResult;
    }
}
