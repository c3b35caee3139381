/*
 * Names an expression-holding property by node id and property path, with value equality on both.
 * The parse error and source span classes copy these two strings into each span they build.
 */
package com.vallalor.loom.lang.expressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/** A property of a node that holds an expression, such as "/expression" of a calculated column. */
public class NodeProperty {
  public final String nodeId;
  public final String property;

  @JsonCreator
  public NodeProperty(@JsonProperty("nodeId") String nodeId,
      @JsonProperty("property") String property) {
    this.nodeId = nodeId;
    this.property = property;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof NodeProperty)) {
      return false;
    }
    NodeProperty other = (NodeProperty) o;
    return Objects.equals(nodeId, other.nodeId) && Objects.equals(property, other.property);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeId, property);
  }

  @Override
  public String toString() {
    // No separator is added: node "n1" with property "/expression" prints as "n1/expression".
    return nodeId + property;
  }
}
