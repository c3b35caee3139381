/*
 * Marks an output step that failed to publish; its node id and Error fields go unchanged to
 * OutputConnectivityError, and only the type carries the meaning.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An output step could not publish to the server. */
public class PublishingNodeError extends OutputConnectivityError {
    @JsonCreator
    public PublishingNodeError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId);
    }
}
