/*
 * Jackson writes this value under the keys id, name and projectId. All three are strings, so
 * projectId here is text, unlike the int project id that Flow carries.
 */
package com.vallalor.loom.floweditor.services.flows;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A flow found on the server, as the flow editor lists it. */
public class FlowMetadata {
    @JsonProperty("id")
    private final String id;
    @JsonProperty("name")
    private final String name;
    @JsonProperty("projectId")
    private final String projectId;

    public FlowMetadata(String id, String name, String projectId) {
        this.id = id;
        this.name = name;
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
