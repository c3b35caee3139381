/*
 * Marks an output step that would write to a database while that is switched off on the server; it
 * adds nothing to OutputConnectivityError.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** Writing to databases is switched off on the server. */
public class WriteToDatabaseDisabledError extends OutputConnectivityError {
    @JsonCreator
    public WriteToDatabaseDisabledError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId);
    }
}
