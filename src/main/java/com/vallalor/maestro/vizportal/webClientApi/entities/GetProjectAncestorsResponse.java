/*
 * Maps the JSON reply of getProjectAncestorsByLuid with Jackson. The "result" object is read into
 * the nested ProjectAncestors, and its "projects" array becomes a list of ProjectNameItem. Unknown
 * keys are ignored at both levels.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply to getProjectAncestorsByLuid. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProjectAncestorsResponse {
    /**
     * Null when the reply has no "result" key, so check it before reading projects.
     */
    @JsonProperty("result")
    private ProjectAncestors projectAncestors;

    public ProjectAncestors getProjectAncestors() {
        return this.projectAncestors;
    }

    public void setProjectAncestors(ProjectAncestors projectAncestors) {
        this.projectAncestors = projectAncestors;
    }

    /**
     * The ancestor projects, null when the key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProjectAncestors {
        @JsonProperty("projects")
        private List<ProjectNameItem> projects;

        public List<ProjectNameItem> getProjects() {
            return this.projects;
        }

        public void setProjects(List<ProjectNameItem> projects) {
            this.projects = projects;
        }
    }
}
