package com.vallalor.loom.common.fileformat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The output side of a node: the node id and the namespace of one of its outputs. */
public class OutputEndpoint extends Endpoint {

  @JsonCreator
  public OutputEndpoint(@JsonProperty("nodeId") final String nodeId,
      @JsonProperty("namespace") final String namespace) {
    super(nodeId, namespace);
  }

  public OutputEndpoint(final String nodeId) {
    super(nodeId);
  }

  public static OutputEndpoint of(final String nodeId, final String namespace) {
    return new OutputEndpoint(nodeId, namespace);
  }

  public static OutputEndpoint of(final String nodeId) {
    return new OutputEndpoint(nodeId);
  }
}
