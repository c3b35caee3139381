/*
 * Graph node for a single input field of a flow. from takes a flow field and derives a
 * deterministic id from the field id, the flow node id and a wrapper node id. It then fills the
 * node through the Lombok-generated builder. The node's type string is the name of the chosen enum
 * constant.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowField;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class FlowInputFieldNode extends AbstractContentNode {

  /**
   * getType returns these constant names as the emitted node type, so renaming a constant changes
   * the type seen in the graph.
   */
  public enum ContentType {
    FlowColumnInputField,
    FlowFieldInputField
  }

  private final ContentType contentType;
  private final String id;
  public final String name;
  public final String fieldId;

  @lombok.Builder
  public FlowInputFieldNode(ContentType contentType, String id, String name, String fieldId) {
    this.contentType = contentType;
    this.id = id;
    this.name = name;
    this.fieldId = fieldId;
  }

  @Override
  @NotNull
  public String getType() {
    return contentType.name();
  }

  @Override
  public @NotNull String getId() {
    return id;
  }

  @Override
  public @NotNull Permissions getPermissions() {
    // Permissions are always empty for field nodes; a new empty message is built on each call.
    return Permissions.newBuilder().build();
  }

  public static FlowInputFieldNode from(
      FlowField flowField,
      String flowNodeId,
      String wrapperNodeId,
      ContentType contentType
  ) {
    Preconditions.checkNotNull(flowField);
    Preconditions.checkNotNull(flowNodeId);
    Preconditions.checkNotNull(wrapperNodeId);
    Preconditions.checkNotNull(contentType);

    // The same field id, flow node id and wrapper id always give the same UUID. The same field id
    // under a different wrapper node gives a different node.
    final UUID id = NodeIdCalculator.calculateFlowInputFieldNodeId(
        flowField.getFieldId(),
        flowNodeId,
        wrapperNodeId);

    return FlowInputFieldNode.builder()
        .id(id.toString())
        .name(flowField.getName())
        .fieldId(flowField.getFieldId())
        .contentType(contentType)
        .build();
  }

}
