package com.vallalor.loom.common.fileformat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The input side of a node: the node id and the namespace of one of its inputs. */
public class InputEndpoint extends Endpoint {
  @JsonCreator
  public InputEndpoint(@JsonProperty("nodeId") final String nodeId,
      @JsonProperty("namespace") final String namespace) {
    super(nodeId, namespace);
  }

  public InputEndpoint(final String nodeId) {
    super(nodeId);
  }

  public static InputEndpoint of(final String nodeId, final String namespace) {
    return new InputEndpoint(nodeId, namespace);
  }

  public static InputEndpoint of(final String nodeId) {
    return new InputEndpoint(nodeId);
  }
}
