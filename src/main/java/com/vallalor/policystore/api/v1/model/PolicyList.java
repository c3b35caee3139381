package com.vallalor.policystore.api.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of policies, the number of policies in all, and the token of the next page (none on the last). */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PolicyList {
    @JsonProperty("policies")
    private List<Policy> policies;

    @JsonProperty("total_size")
    private Integer totalSize;

    @JsonProperty("next_page_token")
    private String nextPageToken;

    public PolicyList() {
    }

    public PolicyList(List<Policy> policies, Integer totalSize, String nextPageToken) {
        this.policies = policies;
        this.totalSize = totalSize;
        this.nextPageToken = nextPageToken;
    }
}
