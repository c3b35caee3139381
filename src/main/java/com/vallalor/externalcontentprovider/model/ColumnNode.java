/*
 * Content node for a single table column, built from a Table.Column message. The from method
 * validates the message, derives the node id from the column URI and parses the remote type
 * string. The class-level Lombok builder then passes these values to the private constructor.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

@Builder
public class ColumnNode extends AbstractContentNode
{
  @IgnoreProp
  public static final String CONTENT_TYPE = "Column";

  /**
   * Holds the UUID from NodeIdCalculator, which is turned into a string only when getId is called.
   */
  private final UUID id;
  public final String name;
  public final String description;
  public final RemoteType remoteType;
  public final String vizportalId;
  public final String luid;
  public final boolean isNullable;

  private ColumnNode(final UUID id, final String name, final String description, final RemoteType remoteType, final String vizportalId, final String luid, final boolean isNullable)
  {
    this.id = id;
    this.name = name;
    this.description = description;
    this.remoteType = remoteType;
    this.vizportalId = vizportalId;
    this.luid = luid;
    this.isNullable = isNullable;
  }

  @NotNull
  @Override
  public String getId()
  {
    return id.toString();
  }

  @NotNull
  @Override
  public String getType()
  {
    return CONTENT_TYPE;
  }

  /**
   * Throws NullPointerException for a null column and IllegalArgumentException for an
   * uninitialized one; unlike the database nodes, it takes no indicators or permissions.
   */
  public static ColumnNode from(final DatabaseServiceOuterClass.Table.Column column)
  {
    Preconditions.checkNotNull(column);
    Preconditions.checkArgument(column.isInitialized());

    return ColumnNode.builder()
        .id(NodeIdCalculator.calculateColumnNodeId(column.getUri()))
        .name(column.getName())
        .description(column.getDescription())
        .remoteType(RemoteType.fromString(column.getRemoteType()))
        .vizportalId(column.getVizportalId())
        .luid(column.getLuid())
        .isNullable(column.getIsNullable())
        .build();
  }

  /**
   * Builds a new, empty permission message on every call, so a column node carries no allowed ids
   * of its own.
   */
  @NotNull
  public Permissions getPermissions()
  {
    return Permissions.newBuilder().build();
  }
}
