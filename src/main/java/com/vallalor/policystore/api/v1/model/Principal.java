/*
 * Jackson model for one principal. Null fields are left out of its JSON, and the delegate's patch
 * merge relies on this to skip fields that were not sent.
 */
package com.vallalor.policystore.api.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A principal a policy targets (a site, say): its name, its policy's name and its data. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Principal {
    @JsonProperty("name")
    private String name;

    /**
     * There is only a setter: the delegate sets this from the request path, or clears it before
     * merging a patch.
     */
    @JsonProperty("policy_name")
    private String policyName;

    @JsonProperty("description")
    private String description;

    @JsonProperty("annotations")
    private Map<String, Object> annotations;

    @JsonProperty("data")
    private Map<String, Object> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
