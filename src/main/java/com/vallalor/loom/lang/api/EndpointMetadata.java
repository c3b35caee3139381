package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
// Note: be careful about adding additional fields to this class.  All fields should stay immutable and be
// covered by equals and hashCode.
public class EndpointMetadata {
    @JsonProperty("nodePath")
    public final NodePath nodePath;

    @JsonProperty("namespace")
    public final String namespace;

    @JsonCreator
    public EndpointMetadata(@JsonProperty("nodePath") NodePath nodePath, @JsonProperty("namespace") String namespace) {
        this.nodePath = nodePath;
        this.namespace = namespace;
    }

    public static EndpointMetadata from(NodePath nodePath, String namespace) {
        return new EndpointMetadata(nodePath, namespace);
    }

    // If fields are added to this class, the equals and hashCode functions need to be updated.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        else if (obj instanceof EndpointMetadata) {
            EndpointMetadata that = (EndpointMetadata) obj;
            // Both fields are dereferenced here, so namespace and nodePath must be non-null for
            // equality checks; hashCode tolerates nulls.
            return this.namespace.equals(that.namespace) && this.nodePath.equals(that.nodePath);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the equals/hashCode contract.
        return Objects.hash(nodePath, namespace);
    }
}
