package com.vallalor.loom.lang.interactionOps;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.types.SourceInfo;

import java.util.Objects;

/**
 * The source of a type restriction that an operation (or the compiler itself) puts on a field,
 * not an expression: it names only the node.
 */
public class InteractionOpSourceInfo implements SourceInfo {
  @JsonProperty("nodeId")
  private final String nodeId;

  @JsonCreator
  public InteractionOpSourceInfo(@JsonProperty("nodeId") String nodeId) {
    this.nodeId = nodeId;
  }

  @Override
  public String getNodeId() {
    return nodeId;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof InteractionOpSourceInfo
        && Objects.equals(nodeId, ((InteractionOpSourceInfo) o).nodeId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(nodeId);
  }
}
