package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The "result" of getProjects and setProjectsOwner: the projects, null when the key is missing.
 * Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectsResult {
    @JsonProperty("projects")
    private List<ProjectItem> projects;

    public List<ProjectItem> getProjects() {
        return this.projects;
    }

    public void setProjects(List<ProjectItem> projects) {
        this.projects = projects;
    }
}
