/*
 * Base content node for workbook views. Its public fields hold the properties of the view, and the
 * id and permissions are private. The subclasses add only their content type and pass the
 * permissions up.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.elverel.datacat.models.PermissionsAdapter;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import java.time.Instant;

import lombok.Setter;

import org.jetbrains.annotations.NotNull;

/**
 * A view of a workbook (sheet or dashboard): the fields ProtobufToNodeUtil fills for both, and the
 * permissions of the view.
 */
@Setter
public abstract class AbstractViewNode extends AbstractContentNode {

  /**
   * Set only through the Lombok-generated setter and read back through getId.
   */
  @IgnoreProp
  private String id;

  public String name;

  public String documentViewId;

  public String luid;

  public String path;

  public int index;

  public Instant createdAt;

  public Instant updatedAt;

  @IgnoreProp
  private final com.vallalor.permissions.models.Permissions permissions;

  protected AbstractViewNode(com.vallalor.permissions.models.Permissions permissions) {
    this.permissions = permissions;
  }

  @NotNull
  @Override
  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @NotNull
  @Override
  public Permissions getPermissions() {
    // Adapts the stored permissions model to the graphlet Permissions type on each call.
    return PermissionsAdapter.from(permissions);
  }
}
