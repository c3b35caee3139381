/*
 * Static helpers that build custom SQL table nodes and column nodes for the flow graph. Their IDs
 * are computed by NodeIdCalculator from the owning flow or table ID plus the node's own text.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.CustomSqlQuery;
import com.elverel.loom.content.flow.FlowConnection;

import java.util.UUID;

/**
 * Factory for content nodes.
 */
final class ContentNodeFactory {
  /**
   * Throws so that the class cannot be instantiated, even through reflection.
   */
  private ContentNodeFactory() {
    throw new AssertionError("static class");
  }

  /**
   * The ID combines the flow node ID with the query text and name, and isUnsupportedCustomSql is
   * stored on the node as given.
   */
  public static CustomSqlTableNode customSqlTableNodeFrom(CustomSqlQuery customSqlQuery,
      String flowNodeId, Permissions permissions, boolean isUnsupportedCustomSql) {
    final UUID customSqlTableNodeId = NodeIdCalculator.calculateCustomSqlTableNodeId(flowNodeId,
        customSqlQuery.getText(), customSqlQuery.getName());
    return CustomSqlTableNode.builder()
        .id(customSqlTableNodeId)
        .name(customSqlQuery.getName())
        .query(customSqlQuery.getText())
        .connectionType(customSqlQuery.getConnectionType())
        .permissions(permissions)
        .isUnsupportedCustomSql(isUnsupportedCustomSql)
        .build();
  }

  /**
   * The column name is used untrimmed for both the ID and the name, and the remote type string is
   * parsed with RemoteType.fromString.
   */
  public static ColumnNode columnNodeFrom(FlowConnection flowConnection,
      String requiredBaseTableId) {
    final UUID columnNodeId = NodeIdCalculator.calculateColumnNodeId(requiredBaseTableId,
        flowConnection.getColumnName());
    return ColumnNode.builder()
        .id(columnNodeId)
        .name(flowConnection.getColumnName())
        .remoteType(RemoteType.fromString(flowConnection.getRemoteType()))
        .build();
  }
}
