package com.vallalor.policystore.api.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of a policy's principals, their number in all, and the token of the next page (none on the last). */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PrincipalList {
    @JsonProperty("principals")
    private List<Principal> principals;

    @JsonProperty("total_size")
    private Integer totalSize;

    @JsonProperty("next_page_token")
    private String nextPageToken;

    public PrincipalList() {
    }

    public PrincipalList(List<Principal> principals, Integer totalSize, String nextPageToken) {
        this.principals = principals;
        this.totalSize = totalSize;
        this.nextPageToken = nextPageToken;
    }
}
