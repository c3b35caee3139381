/*
 * Immutable value holding a project's numeric id, luid and name, which Jackson reads and writes
 * under the JSON keys id, luid and name.
 */
package com.vallalor.loom.floweditor.services.projects;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The server project a draft or flow is in: its id, luid and name. */
public class ProjectMetadata {
    @JsonProperty("id")
    private final long id;
    @JsonProperty("luid")
    private final String luid;
    @JsonProperty("name")
    private final String name;

    /**
     * Jackson builds instances through this constructor. With Jackson's default settings, a JSON
     * object that lacks id gives the primitive 0 rather than failing.
     */
    @JsonCreator
    public ProjectMetadata(@JsonProperty("id") long id, @JsonProperty("luid") String luid,
                           @JsonProperty("name") String name) {
        this.id = id;
        this.luid = luid;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getLuid() {
        return luid;
    }

    public String getName() {
        return name;
    }
}
