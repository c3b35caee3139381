/*
 * Holds a table defined by custom SQL as a graph node. The builder passes the caller's id,
 * permissions and query fields to the private constructor, and the content node getters report
 * them back.
 */
package com.elverel.datacat.models;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A table defined by a custom SQL query, with the id and permissions its caller gives it.
 */
@Builder
public class CustomSqlTableNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "CustomSQLTable";

  private final UUID id;
  private final Permissions permissions;
  public final String name;
  public final String query;
  public final String connectionType;
  public final boolean isUnsupportedCustomSql;

  private CustomSqlTableNode(UUID id, Permissions permissions, String name, String query, String connectionType,
                             boolean isUnsupportedCustomSql) {
    this.id = id;
    // Null permissions fall back to the default Permissions instance, so getPermissions does not
    // hand out null for nodes built here.
    this.permissions = permissions == null ? PermissionsAdapter.defaultPermissions() : permissions;
    this.name = name;
    this.query = query;
    this.connectionType = connectionType;
    this.isUnsupportedCustomSql = isUnsupportedCustomSql;
  }

  @NotNull
  @Override
  public String getId() {
    // The id is not checked when the node is built, so a node built without one throws a
    // NullPointerException here.
    return id.toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  @NotNull
  @Override
  public Permissions getPermissions() {
    return permissions;
  }
}
