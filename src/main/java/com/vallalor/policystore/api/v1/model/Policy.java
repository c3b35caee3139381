package com.vallalor.policystore.api.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A policy of the policy store: its name (the key), description and scope, with free-form
 * annotations, default constraint, plugins and metadata. Fields not sent are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Policy {
    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("scope")
    private String scope;

    @JsonProperty("annotations")
    private Map<String, Object> annotations;

    @JsonProperty("default_constraint")
    private Map<String, Object> defaultConstraint;

    @JsonProperty("plugins")
    private Map<String, Object> plugins;

    @JsonProperty("notification_channel")
    private String notificationChannel;

    @JsonProperty("metadata")
    private Map<String, Object> metadata;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }
}
