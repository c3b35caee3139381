package com.elverel.datacat.models;

import com.elverel.datacat.nodes.NodeIdCalculator;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A column of a table node, with the id its caller computed for it.
 */
@Builder
public class ColumnNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "Column";

  private final UUID id;
  public final String name;
  public final RemoteType remoteType;

  public ColumnNode(UUID id, String name, RemoteType remoteType) {
    this.id = id;
    this.name = name;
    this.remoteType = remoteType;
  }

  /** A column of a data source's relation under the table node tableNodeId. */
  public static ColumnNode from(Column column, String tableNodeId) {
    return new ColumnNode(NodeIdCalculator.calculateColumnNodeId(tableNodeId, column.getName()), column.getName(),
        column.getRemoteType());
  }

  @NotNull
  @Override
  public String getId() {
    return id.toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  /** Columns hold no permissions of their own. */
  @NotNull
  @Override
  public Permissions getPermissions() {
    return Permissions.newBuilder().build();
  }
}
