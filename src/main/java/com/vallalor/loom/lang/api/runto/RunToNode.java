/*
 * A run-to target naming a top-level node by its id. It is the only subtype listed in
 * RunToSpecifier's JsonSubTypes, and Jackson builds it from "nodeId". Equality and hashing also
 * include the inherited run type.
 */
package com.vallalor.loom.lang.api.runto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Runs to a top-level node of the flow.
 */
public class RunToNode extends RunToSpecifier {
    private final String nodeId;

    @JsonCreator
    public RunToNode(@JsonProperty("nodeId") String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RunToNode)) {
            return false;
        }
        RunToNode that = (RunToNode) o;
        // Parameter overrides are left out, so two targets that differ only in their overrides are
        // equal.
        return Objects.equals(nodeId, that.nodeId) && getRunType() == that.getRunType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(nodeId, getRunType());
    }

    @Override
    public String toString() {
        // The run type is not printed.
        return "RunToNode(" + nodeId + ")";
    }
}
