/*
 * Carries a list of projects under the JSON field projects; Jackson reads it back through the
 * annotated constructor, which keeps the given list without copying.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo;

import java.util.List;

public class GetChildProjectsResponse {
    @JsonProperty
    private final List<ProjectInfo> projects;

    public GetChildProjectsResponse(@JsonProperty("projects") List<ProjectInfo> projects) {
        this.projects = projects;
    }

    public List<ProjectInfo> getProjects() {
        return projects;
    }
}
