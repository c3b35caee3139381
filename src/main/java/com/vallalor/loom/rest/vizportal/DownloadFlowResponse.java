package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A downloaded flow: its id, the local file it was written to, and whether the download worked. */
public class DownloadFlowResponse {
    @JsonProperty
    private final String flowId;
    @JsonProperty
    private final String filePath;
    @JsonProperty
    private final boolean success;

    public DownloadFlowResponse(@JsonProperty("flowId") String flowId,
                                @JsonProperty("filePath") String filePath,
                                @JsonProperty("success") boolean success) {
        this.flowId = flowId;
        this.filePath = filePath;
        this.success = success;
    }
}
