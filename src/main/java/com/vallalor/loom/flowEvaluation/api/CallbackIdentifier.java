/*
 * Value key pairing an output endpoint with a node hash, so the same endpoint under two different
 * hashes gives two distinct keys; equals and hashCode both use both fields, and either field may
 * be null.
 */
package com.vallalor.loom.flowEvaluation.api;

import com.vallalor.loom.common.fileformat.OutputEndpoint;

import java.util.Objects;

/** Names what a runtime callback reports on: an output endpoint of the flow and the hash of its node. */
public class CallbackIdentifier {
    public final OutputEndpoint outputEndpoint;
    public final String nodeHash;

    public CallbackIdentifier(OutputEndpoint outputEndpoint, String nodeHash) {
        this.outputEndpoint = outputEndpoint;
        this.nodeHash = nodeHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and lets subclass instances compare equal.
        if (!(o instanceof CallbackIdentifier)) {
            return false;
        }
        CallbackIdentifier that = (CallbackIdentifier) o;
        // Objects.equals treats two nulls as equal, so two keys that are both null in a field
        // still match on it.
        return Objects.equals(outputEndpoint, that.outputEndpoint) && Objects.equals(nodeHash, that.nodeHash);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys land in the same hash
        // bucket.
        return Objects.hash(outputEndpoint, nodeHash);
    }

    @Override
    public String toString() {
        // For logs: an endpoint printing as out1 with hash abc gives out1@abc, and a null field
        // prints as null.
        return outputEndpoint + "@" + nodeHash;
    }
}
