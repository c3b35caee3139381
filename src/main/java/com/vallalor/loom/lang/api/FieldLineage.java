/*
 * An immutable pair of node id and field id naming one field that a field was derived from, read
 * and written as JSON under the names nodeId and fieldId. Two lineages are equal when both ids
 * match, nulls included, so they work as set members or map keys.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/** A field a field was made from: the node it belongs to and its field id. */
@Immutable
public final class FieldLineage {
  @JsonProperty("nodeId")
  private final String nodeId;
  @JsonProperty("fieldId")
  private final String fieldId;

  @JsonCreator
  public FieldLineage(@JsonProperty("nodeId") String nodeId,
      @JsonProperty("fieldId") String fieldId) {
    this.nodeId = nodeId;
    this.fieldId = fieldId;
  }

  public String getNodeId() {
    return nodeId;
  }

  public String getFieldId() {
    return fieldId;
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test also rejects null, and because the class is final no subclass can make
    // equals asymmetric.
    if (!(o instanceof FieldLineage)) {
      return false;
    }
    FieldLineage other = (FieldLineage) o;
    return Objects.equals(nodeId, other.nodeId) && Objects.equals(fieldId, other.fieldId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeId, fieldId);
  }
}
