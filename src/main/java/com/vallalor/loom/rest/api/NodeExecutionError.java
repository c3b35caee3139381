/*
 * Marks a node that failed while the flow ran; it fixes the property to "/" so the error applies
 * to the whole node.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An error a node gave while the flow ran. */
public class NodeExecutionError extends NodeError {
    @JsonCreator
    public NodeExecutionError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId, "/");
    }
}
