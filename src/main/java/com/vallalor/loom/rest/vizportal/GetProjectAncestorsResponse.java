/*
 * Sends the ancestor list under the JSON field projects in the order it was given; Jackson
 * rebuilds the object through the annotated constructor, which stores the list without copying.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo;

import java.util.List;

/** The projects above a project, as the server lists them. */
public class GetProjectAncestorsResponse {
    @JsonProperty
    private final List<ProjectInfo> projects;

    public GetProjectAncestorsResponse(@JsonProperty("projects") List<ProjectInfo> projects) {
        this.projects = projects;
    }

    public List<ProjectInfo> getProjects() {
        return projects;
    }
}
