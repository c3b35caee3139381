/*
 * Maps one project of a getProjects result with Jackson. The id and name are strings, and the
 * child count is a boxed Integer.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A project in a getProjects result. Unknown keys are skipped; childProjectCount is null when the
 * server sends none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectItem {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * Boxed so that a missing count stays null instead of becoming 0. Unboxing a null into an int
     * throws NullPointerException, so check for null before reading it as a number.
     */
    @JsonProperty("childProjectCount")
    private Integer childProjectCount;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getChildProjectCount() {
        return this.childProjectCount;
    }

    public void setChildProjectCount(Integer childProjectCount) {
        this.childProjectCount = childProjectCount;
    }
}
