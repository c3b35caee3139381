/*
 * Graph node for one output field of a flow. Its type string is the name of its ContentType
 * constant, and its permissions are a newly built empty Permissions message on each call. from
 * derives the id from the field id together with the output step node id.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowField;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A concrete implementation of an {@link AbstractContentNode} specific to flow output fields.
 */
@Builder
public class FlowOutputFieldNode extends AbstractContentNode {
  /**
   * getType returns these constant names directly, so renaming a constant changes the emitted type
   * string.
   */
  public enum ContentType {
    FlowColumnOutputField,
    FlowFieldOutputField
  }

  private final ContentType contentType;
  private final String id;
  public final String name;
  public final String fieldId;

  public FlowOutputFieldNode(ContentType contentType, String id, String name, String fieldId) {
    Preconditions.checkNotNull(contentType);
    Preconditions.checkNotNull(id);
    this.contentType = contentType;
    this.id = id;
    this.name = name;
    this.fieldId = fieldId;
  }

  public @NotNull String getType() {
    return contentType.name();
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @NotNull Permissions getPermissions() {
    return Permissions.newBuilder().build();
  }

  public static FlowOutputFieldNode from(FlowField flowField, String flowOutputStepNodeId, ContentType contentType) {
    Preconditions.checkNotNull(flowField);
    Preconditions.checkNotNull(flowOutputStepNodeId);
    Preconditions.checkNotNull(contentType);

    // Including the step node id gives the same field id under two output steps two different
    // inputs to the id calculation.
    UUID id = NodeIdCalculator.calculateFlowOutputFieldNodeId(flowField.getFieldId(), flowOutputStepNodeId);
    return FlowOutputFieldNode.builder()
            .id(id.toString())
            .name(flowField.getName())
            .fieldId(flowField.getFieldId())
            .contentType(contentType)
            .build();
  }
}
