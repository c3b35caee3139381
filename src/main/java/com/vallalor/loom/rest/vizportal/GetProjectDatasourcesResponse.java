/*
 * Carries two separate id-keyed maps under the JSON fields projects and datasources; the annotated
 * constructor, which Jackson also reads with, stores both maps as passed, so later changes by the
 * caller show in the response.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.vizportal.DatasourceInfo;
import com.vallalor.loom.vizportal.ProjectInfo;

import java.util.Map;

/** The server's projects and data sources, each keyed by id. */
public class GetProjectDatasourcesResponse {
    /**
     * Either map may come in null; nothing here replaces it with an empty one.
     */
    @JsonProperty
    private final Map<String, ProjectInfo> projects;
    @JsonProperty
    private final Map<String, DatasourceInfo> datasources;

    public GetProjectDatasourcesResponse(@JsonProperty("projects") Map<String, ProjectInfo> projects,
                                         @JsonProperty("datasources") Map<String, DatasourceInfo> datasources) {
        this.projects = projects;
        this.datasources = datasources;
    }

    public Map<String, ProjectInfo> getProjects() {
        return projects;
    }

    public Map<String, DatasourceInfo> getDatasources() {
        return datasources;
    }
}
