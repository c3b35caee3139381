/*
 * Graph node for one flow that carries the flow's identity, its project container details, two
 * status flags and its permissions. It is built either through the constructor or the Lombok
 * builder, or through from, which fills these values from a FlowModel. Only the id is required,
 * and missing permissions fall back to defaults.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.elverel.datacat.models.PermissionsAdapter;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowModel;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A graph node representation of a flow.
 */
@Builder
public class FlowNode extends AbstractContentNode {
  @IgnoreProp
  public static final String CONTENT_TYPE = "Flow";
  @IgnoreProp
  public static final String CONTAINER_TYPE = "Project";

  private final Permissions permissions;
  private final String id;
  public final String name;
  public final String uri;
  public final String description;
  public final String projectVizportalUrlId;
  public final String projectName;
  public final String containerType;
  public final String containerName;
  public final String vizportalUrlId;
  /**
   * Both flags come from the caller of from, not from the FlowModel.
   */
  public final boolean hasActiveWarning;
  public final String luid;
  public final boolean containsUnsupportedCustomSql;

  public FlowNode(Permissions permissions,
                  String id,
                  String name,
                  String uri,
                  String description,
                  String projectVizportalUrlId,
                  String projectName,
                  String containerType,
                  String containerName,
                  String vizportalUrlId,
                  boolean hasActiveWarning,
                  String luid,
                  boolean containsUnsupportedCustomSql) {

    // Only the id is checked; every other string may be null.
    Preconditions.checkNotNull(id);
    this.id = id;
    this.name = name;
    this.uri = uri;
    this.description = description;
    this.projectVizportalUrlId = projectVizportalUrlId;
    this.projectName = projectName;
    this.containerType = containerType;
    this.containerName = containerName;
    this.vizportalUrlId = vizportalUrlId;
    this.hasActiveWarning = hasActiveWarning;
    this.luid = luid;
    this.containsUnsupportedCustomSql = containsUnsupportedCustomSql;

    // A builder call that leaves permissions unset reaches here as null and gets the defaults.
    if (permissions == null) {
      this.permissions = PermissionsAdapter.defaultPermissions();
    } else {
      this.permissions = permissions;
    }
  }

  public @NotNull String getType() {
    return CONTENT_TYPE;
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @NotNull Permissions getPermissions() {
    return this.permissions;
  }

  public static FlowNode from(FlowModel flowModel,
                              com.vallalor.permissions.models.Permissions permissions,
                              boolean hasActiveWarning,
                              boolean containsUnsupportedCustomSql) {
    Preconditions.checkNotNull(flowModel);

    // The node id is derived from the flow's URI; the luid is kept only as a separate property.
    UUID id = NodeIdCalculator.calculateFlowNodeId(flowModel.getUri());
    return FlowNode.builder()
            .id(id.toString())
            .name(flowModel.getName())
            .uri(flowModel.getUri())
            .luid(flowModel.getLuid())
            .description(flowModel.getDescription())
            .projectVizportalUrlId(String.valueOf(flowModel.getProjectId()))
            .projectName(flowModel.getProjectName())
            .containerType(CONTAINER_TYPE)
            .containerName(flowModel.getProjectName())
            .vizportalUrlId(flowModel.getVizportalUrlId())
            .permissions(PermissionsAdapter.from(permissions))
            .hasActiveWarning(hasActiveWarning)
            .containsUnsupportedCustomSql(containsUnsupportedCustomSql)
            .build();
  }

}
