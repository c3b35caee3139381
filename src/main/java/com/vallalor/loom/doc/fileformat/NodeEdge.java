/*
 * Immutable directed edge from a namespace on one node to a namespace on the node named by
 * nextNodeId; unknown JSON properties are ignored when reading.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeEdge {

    public static final String DEFAULT_NAMESPACE = "Default";

    public final String namespace;
    public final String nextNodeId;
    public final String nextNamespace;

    @JsonCreator
    public NodeEdge(@JsonProperty("namespace") String namespace,
                    @JsonProperty("nextNodeId") String nextNodeId,
                    @JsonProperty("nextNamespace") String nextNamespace) {

        // Null namespaces become Default, so new NodeEdge("n2") equals new NodeEdge("Default",
        // "n2", "Default"). nextNodeId is kept as given, null included.
        this.namespace = namespace != null ? namespace : DEFAULT_NAMESPACE;
        this.nextNodeId = nextNodeId;
        this.nextNamespace = nextNamespace != null ? nextNamespace : DEFAULT_NAMESPACE;
    }

    /**
     * Edge between the default namespaces of both ends.
     */
    public NodeEdge(String nextNodeId) {
        this(null, nextNodeId, null);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeEdge)) {
            return false;
        }
        NodeEdge nodeEdge = (NodeEdge) obj;
        return Objects.equals(namespace, nodeEdge.namespace) &&
                Objects.equals(nextNodeId, nodeEdge.nextNodeId) &&
                Objects.equals(nextNamespace, nodeEdge.nextNamespace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, nextNodeId, nextNamespace);
    }
}
