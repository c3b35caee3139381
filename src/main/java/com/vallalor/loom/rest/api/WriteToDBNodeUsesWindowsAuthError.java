package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A write-to-database output step signs in with Windows authentication, which a server run cannot. */
public class WriteToDBNodeUsesWindowsAuthError extends OutputConnectivityError {
    @JsonCreator
    public WriteToDBNodeUsesWindowsAuthError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId);
    }
}
