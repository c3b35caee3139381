package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

/**
 * A snapshot of the metadata of a flow at the node level: the metadata of each node, by node id.
 */
public class FlowMetadata {
    public final ImmutableMap<String, NodeMetadata> nodeMetadata;

    @JsonCreator
    public FlowMetadata(@JsonProperty("nodeMetadata") ImmutableMap<String, NodeMetadata> nodeMetadata) {
        this.nodeMetadata = nodeMetadata;
    }
}
