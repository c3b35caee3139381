/*
 * Builds the graph node for a workbook. The constructor takes workbook metadata and an optional
 * permissions model, copies that model's owner and set id lists into the v2 Permissions type the
 * node exposes, and computes the node id from the uri through NodeIdCalculator. All other metadata
 * is stored unchanged in public final fields. getId, getType and getPermissions then serve the
 * inherited content-node methods.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;
import java.util.UUID;

import lombok.Builder;
import lombok.EqualsAndHashCode;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a workbook content node
 */
@EqualsAndHashCode(callSuper = false)
public class WorkbookContentNode extends AbstractContentNode {
  @IgnoreProp
  private Permissions permissions;
  @IgnoreProp
  public static final String CONTENT_TYPE = "Workbook";

  // Node id derived from the workbook uri
  private final UUID id;
  public final String luid;
  public final String name;
  public final String description;
  public final String uri;
  public final String vizportalUrlId;
  public final Instant createdAt;
  public final Instant updatedAt;
  public final String projectVizportalUrlId;
  public final String projectName;
  public final String containerType;
  public final String containerName;
  public final boolean containsUnsupportedCustomSql;

  /**
   * Lombok generates a builder whose setters match these parameters. A property left unset passes
   * null, or false for containsUnsupportedCustomSql, so an unset permissions takes the empty
   * branch below.
   */
  @Builder
  public WorkbookContentNode(com.vallalor.permissions.models.Permissions permissions, String luid, String name, String description,
                             String uri, String vizportalUrlId, Instant createdAt, Instant updatedAt,
                             String projectVizportalUrlId, String projectName,
                             String containerType, String containerName,
                             boolean containsUnsupportedCustomSql) {
    if (permissions != null) {
      // Five id lists are copied: all, direct and derived owner ids, allowed set ids and allowed
      // downstream set ids. Each goes into its Allowed counterpart on the v2 builder.
      this.permissions = Permissions.newBuilder().addAllAllowedOwnerIds(permissions.getAllOwnerIds())
              .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
              .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
              .addAllAllowedSetIds(permissions.getAllowedSetIds())
              .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
              .build();
    } else {
      // A null input still yields a non-null, empty Permissions, which getPermissions relies on
      // for its NotNull contract.
      this.permissions = Permissions.newBuilder().build();
    }
    id = NodeIdCalculator.calculateWorkbookNodeId(uri);
    this.luid = luid;
    this.name = name;
    this.description = description;
    this.uri = uri;
    this.vizportalUrlId = vizportalUrlId;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.projectVizportalUrlId = projectVizportalUrlId;
    this.projectName = projectName;
    this.containerName = containerName;
    this.containerType = containerType;
    this.containsUnsupportedCustomSql = containsUnsupportedCustomSql;
  }

  @NotNull
  @Override
  public String getId() {
    // Returns the UUID in its standard 36-character hyphenated text form.
    return id.toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  @NotNull
  public Permissions getPermissions() {
    return permissions;
  }

}
