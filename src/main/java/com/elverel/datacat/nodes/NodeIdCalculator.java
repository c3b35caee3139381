package com.elverel.datacat.nodes;

import com.google.common.base.Preconditions;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Computes the ids of catalog graph nodes. An id is a name-based UUID of the node kind and the
 * values that identify the node, so every provider that sees the same content computes the same
 * id, and nodes of different kinds never share one.
 */
public final class NodeIdCalculator {

  private NodeIdCalculator() {
  }

  public static UUID calculateSiteNodeId(String siteUri) {
    return nodeId("Site", siteUri);
  }

  public static UUID calculateUserNodeId(String userUri) {
    return nodeId("User", userUri);
  }

  public static UUID calculateTagNodeId(String tagName) {
    return nodeId("Tag", tagName);
  }

  public static UUID calculateDataQualityWarningNodeId(String contentNodeId, String indicatorLuid) {
    return nodeId("DataQualityWarning", contentNodeId, indicatorLuid);
  }

  public static UUID calculateDataQualityCertificationNodeId(String contentNodeId, String indicatorLuid) {
    return nodeId("DataQualityCertification", contentNodeId, indicatorLuid);
  }

  public static UUID calculateDatabaseServerNodeId(String databaseUri) {
    return nodeId("DatabaseServer", databaseUri);
  }

  public static UUID calculateFileNodeId(String databaseUri) {
    return nodeId("File", databaseUri);
  }

  public static UUID calculateCloudFileNodeId(String databaseUri) {
    return nodeId("CloudFile", databaseUri);
  }

  public static UUID calculateWebDataConnectorNodeId(String databaseUri) {
    return nodeId("WebDataConnector", databaseUri);
  }

  public static UUID calculateDatabaseTableNodeId(String tableUri) {
    return nodeId("DatabaseTable", tableUri);
  }

  /** Id of a column known to the database service by its URI. */
  public static UUID calculateColumnNodeId(String columnUri) {
    return nodeId("Column", columnUri);
  }

  /** Id of a column known only by the node id of its table and its name (or luid) there. */
  public static UUID calculateColumnNodeId(String tableNodeId, String columnName) {
    return nodeId("Column", tableNodeId, columnName);
  }

  public static UUID calculateCustomSqlTableNodeId(String parentNodeId, String connectionName, String relationName) {
    return nodeId("CustomSQLTable", parentNodeId, connectionName, relationName);
  }

  public static UUID calculatePublishedConnectionNodeId(String siteLuid, String publishedConnectionLuid) {
    return nodeId("PublishedConnection", siteLuid, publishedConnectionLuid);
  }

  public static UUID calculatePublishedConnectionTableNodeId(String siteLuid, String tableLuid) {
    return nodeId("PublishedConnectionTable", siteLuid, tableLuid);
  }

  public static UUID calculatePublishedDatasourceNodeId(String datasourceUri) {
    return nodeId("PublishedDatasource", datasourceUri);
  }

  public static UUID calculateEmbeddedDatasourceNodeId(String workbookNodeId, String datasourceName) {
    return nodeId("EmbeddedDatasource", workbookNodeId, datasourceName);
  }

  public static UUID calculateFieldNodeId(String fieldName, String datasourceNodeId) {
    return nodeId("Field", fieldName, datasourceNodeId);
  }

  public static UUID calculateDatasourceFilterNodeId(String fieldNodeId, String datasourceNodeId) {
    return nodeId("DatasourceFilter", fieldNodeId, datasourceNodeId);
  }

  public static UUID calculateParameterNodeId(String referenceName, String parentNodeId) {
    return nodeId("Parameter", referenceName, parentNodeId);
  }

  public static UUID calculateWorkbookNodeId(String workbookUri) {
    return nodeId("Workbook", workbookUri);
  }

  public static UUID calculateSheetNodeId(String workbookNodeId, String sheetName) {
    return nodeId("Sheet", workbookNodeId, sheetName);
  }

  public static UUID calculateWorksheetFieldNodeId(String fieldName, String worksheetNodeId) {
    return nodeId("WorksheetField", fieldName, worksheetNodeId);
  }

  public static UUID calculateFlowNodeId(String flowUri) {
    return nodeId("Flow", flowUri);
  }

  public static UUID calculateFlowInputFieldNodeId(String fieldId, String flowNodeId, String wrapperNodeId) {
    return nodeId("FlowInputField", fieldId, flowNodeId, wrapperNodeId);
  }

  public static UUID calculateFlowOutputStepNodeId(String stepId, String flowNodeId) {
    return nodeId("FlowOutputStep", stepId, flowNodeId);
  }

  public static UUID calculateFlowOutputFieldNodeId(String fieldId, String flowOutputStepNodeId) {
    return nodeId("FlowOutputField", fieldId, flowOutputStepNodeId);
  }

  public static UUID calculateLensNodeId(String siteId, String lensLuid) {
    return nodeId("Lens", siteId, lensLuid);
  }

  /**
   * The parts are joined with a NUL separator, so ("a", "bc") and ("ab", "c") give different ids.
   * A null part is refused: it would give every such node the same id.
   */
  private static UUID nodeId(String kind, String... parts) {
    StringBuilder name = new StringBuilder(kind);
    for (String part : parts) {
      Preconditions.checkNotNull(part, "%s node id needs all its parts", kind);
      name.append('\0').append(part);
    }
    return UUID.nameUUIDFromBytes(name.toString().getBytes(StandardCharsets.UTF_8));
  }
}
