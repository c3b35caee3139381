/*
 * Base of the errors tied to one node and one of its properties: it adds the node id and property
 * name to the Error fields and prints them for logs.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

/** An error of one node of the flow, on one of its properties ("/" for the whole node). */
@JsonSubTypes({
        // Each entry binds a direct subclass to the type name Jackson uses for it.
        @JsonSubTypes.Type(value = ExpressionError.class, name = "ExpressionError"),
        @JsonSubTypes.Type(value = NodeExecutionError.class, name = "NodeExecutionError"),
        @JsonSubTypes.Type(value = OutputConnectivityError.class, name = "OutputConnectivityError")
})
public class NodeError extends Error {
    @JsonProperty("nodeId")
    public final String nodeId;
    @JsonProperty("property")
    public final String property;

    @JsonCreator
    public NodeError(@JsonProperty("message") String message,
                     @JsonProperty("id") String id,
                     @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
                     @JsonProperty("nodeId") String nodeId,
                     @JsonProperty("property") String property) {
        super(message, id, additionalInfo);
        this.nodeId = nodeId;
        this.property = property;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass prints as, for example,
        // NodeExecutionError{node=n1, property=/, id=..., message=...}.
        return getClass().getSimpleName() + "{node=" + nodeId + ", property=" + property + ", id=" + id
                + ", message=" + message + "}";
    }
}
