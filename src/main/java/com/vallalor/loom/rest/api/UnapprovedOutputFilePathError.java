package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The output step writes to a path the server does not allow. */
public class UnapprovedOutputFilePathError extends OutputConnectivityError {
    @JsonCreator
    public UnapprovedOutputFilePathError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId);
    }
}
