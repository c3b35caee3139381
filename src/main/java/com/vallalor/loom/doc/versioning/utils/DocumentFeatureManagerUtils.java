package com.vallalor.loom.doc.versioning.utils;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.expressions.ExpressionCompiler;
import com.vallalor.loom.doc.expressions.ExpressionSummary;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.doc.versioning.MigratorManagerRegistry;
import com.vallalor.loom.doc.versioning.migrator.ClassVersion;
import com.vallalor.loom.doc.versioning.migrator.ConnectionContent;
import com.vallalor.loom.doc.versioning.migrator.ConnectionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.DirectlyRegisteredDocumentFeatures;
import com.vallalor.loom.doc.versioning.migrator.NodeContent;
import com.vallalor.loom.doc.versioning.migrator.NodeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NodePropertyContent;
import com.vallalor.loom.doc.versioning.migrator.NodePropertyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NumericalVersion;
import com.vallalor.loom.doc.versioning.operator.DisplaySettingsDocOperator;
import com.vallalor.loom.doc.versioning.operator.FlowDocOperator;
import com.vallalor.loom.doc.versioning.operator.MetadataDocOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Utility functions for building and filtering document features. */
public class DocumentFeatureManagerUtils {

  /**
   * Attribute keys, InitialSql tokens and connection class values are matched exactly and
   * case-sensitively. The tokens are found as literal substrings of the initial SQL, brackets
   * included.
   */
  static final String INITIAL_SQL_CONNECTION_ATTRIBUTE = "one-time-sql";
  static final String INITIAL_SQL_FLOW_NAME_PARAMETER_TOKEN = "[FlowName]";
  static final String INITIAL_SQL_TABLEAU_APP_PARAMETER_TOKEN = "[TableauApp]";
  static final String INITIAL_SQL_TABLEAU_VERSION_PARAMETER_TOKEN = "[TableauVersion]";
  static final String CONNECTION_CLASS_ATTRIBUTE = "class";
  static final String SALESFORCE_CONNECTION_CLASS = "salesforce";
  static final String OGR_CONNECTION_CLASS = "ogrdirect";
  static final String BIGQUERY_CONNECTION_CLASS = "bigquery";
  static final String GREENPLUM_CONNECTION_CLASS = "greenplum";
  static final String SAPHANA_CONNECTION_CLASS = "saphana";
  static final String VERTICA_CONNECTION_CLASS = "vertica";

  /**
   * Finds and removes all the document features that are after the document features of
   * lowestFlowDocumentFeature. Also remove directly registered document features.
   *
   * @param maestroDocument
   * @param supportedDocumentFeatures
   * @return documentFeatures
   */
  public static Set<DocumentFeature> removeIrrelevantDocumentFeatures(
      MaestroDocument maestroDocument, Set<DocumentFeature> supportedDocumentFeatures) {
    DocumentFeature lowestFlowDocumentFeature =
        FlowDocOperator.getLowestFlowDocumentFeature(maestroDocument.getLoomDoc());
    DocumentFeatureGroup flowFeatureGroup =
        DocumentFeatureManager.getDocumentFeatureGroup(lowestFlowDocumentFeature.getId());
    // The version is cast to NumericalVersion, so every feature in the flow group must carry a
    // NumericalVersion. Any other kind of version throws ClassCastException here and in the loop
    // below.
    NumericalVersion lowestDowngradeToVersion =
        (NumericalVersion)
            DocumentFeatureManager.getDocumentFeatureVersion(lowestFlowDocumentFeature.getId())
                .getVersion();

    Set<DocumentFeature> usedDocFeatures = new HashSet<>();
    for (DocumentFeature docFeature : supportedDocumentFeatures) {
      // Only features in the same group as the lowest flow feature are compared by version.
      // Features from every other group are kept whatever their version.
      if (flowFeatureGroup.equals(DocumentFeatureManager.getDocumentFeatureGroup(docFeature.getId())
      )) {
        NumericalVersion featureVersion =
            (NumericalVersion)
                DocumentFeatureManager.getDocumentFeatureVersion(docFeature.getId()).getVersion();
        // The comparison is strict, so a feature whose version equals the lowest downgrade version
        // is kept. Only newer versions in the flow group are dropped.
        if (featureVersion.greater(lowestDowngradeToVersion)) {
          continue;
        }
      }
      usedDocFeatures.add(docFeature);
    }

    // Directly registered features are removed after the version filter, so they never survive,
    // whatever group or version they carry. The caller's set is not modified; a new set is
    // returned.
    usedDocFeatures = removeDirectlyRegisteredDocumentFeatures(usedDocFeatures);
    return usedDocFeatures;
  }

  /**
   * Search the document features needed to be used for maestroDocument.
   *
   * @param maestroDocument document to find document features for
   * @return documentFeatures
   */
  public static Set<DocumentFeature> buildDocumentFeaturesForMaestroDocument(
      MaestroDocument maestroDocument) throws InvalidMaestroDocumentException {

    Set<DocumentFeature> docFeatures = new HashSet<>();

    List<Node> nodes = NodeUtils.getAllNodesFromDocument(maestroDocument.getLoomDoc());
    // Each part of the document is optional. A null or empty part adds nothing instead of failing.
    if (nodes != null && !nodes.isEmpty()) {
      docFeatures.addAll(buildDocumentFeaturesForNodes(nodes));
    }

    Map<String, Map<String, NodeProperty>> nodeProperties =
        maestroDocument.getLoomDoc().getNodeProperties();
    if (nodeProperties != null && !nodeProperties.isEmpty()) {
      docFeatures.addAll(buildDocumentFeaturesForNodesProperties(nodeProperties));
    }

    Map<String, DataConnection> connections = maestroDocument.getLoomDoc().getConnections();
    if (connections != null && !connections.isEmpty()) {
      docFeatures.addAll(buildDocumentFeaturesFromConnections(connections));
    }

    ParameterScope parameterScope = maestroDocument.getLoomDoc().getParameters();
    if (parameterScope != null && parameterScope.size() > 0) {
      docFeatures.addAll(buildDocumentFeaturesFromParameters(parameterScope));
    }

    // The flow, display settings and metadata features are always added, even for a document with
    // no nodes, properties, connections or parameters.
    docFeatures.add(buildDocumentFeaturesForLoomDoc(maestroDocument));

    docFeatures.add(buildDocumentFeaturesForDisplaySettings(maestroDocument));

    docFeatures.add(buildDocumentFeaturesForMetadata(maestroDocument));

    // ========= Database Writer Nodes ==========================
    DocumentFeature w2dbDocFeature = buildDocumentFeaturesForWriteToDatabase(maestroDocument);
    if (null != w2dbDocFeature) {
      docFeatures.add(w2dbDocFeature);
    }

    return docFeatures;
  }

  /**
   * Map node types to classes, then pass them into a call to get and collect the document features.
   *
   * @param nodes nodes to analyze
   * @return collected document features from the nodes provided
   */
  private static Set<DocumentFeature> buildDocumentFeaturesForNodes(List<Node> nodes)
      throws InvalidMaestroDocumentException {
    Set<DocumentFeature> docFeatures = new HashSet<>();

    // Nodes are grouped by their exact runtime class, so one feature is produced per node class
    // rather than per node.
    Map<Class, List<Node>> classNodesMap = new HashMap<>();
    for (Node node : nodes) {
      classNodesMap.putIfAbsent(node.getClass(), new ArrayList<>());
      List<Node> groupNodes = classNodesMap.get(node.getClass());
      groupNodes.add(node);
    }

    for (Map.Entry<Class, List<Node>> entry : classNodesMap.entrySet()) {
      List<Node> groupNodes = entry.getValue();
      // This always holds, because a group list is created only when a node is added to it.
      Preconditions.checkArgument(groupNodes.size() > 0);
      // The feature is looked up from the first node only. This relies on every node of the same
      // class mapping to the same feature.
      DocumentFeature nodeDocFeature =
          DocumentFeatureManager.getNodeDocumentFeature(groupNodes.get(0));
      String sourceDocumentFeatureId = nodeDocFeature.getId();
      DocumentFeatureGroup sourceDocumentFeatureGroup =
          DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
      DocumentFeatureVersion sourceVersion =
          DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
      NodeMigratorManager manager =
          (NodeMigratorManager) MigratorManagerRegistry.getMigratorManager(
              sourceDocumentFeatureGroup);
      // The running value starts at MAESTRO_2018_1_1. It is folded with getMinimumSoftwareVersion
      // across every node in the group, so the result reflects all nodes of that class.
      MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
          MaestroReleasedVersions.MAESTRO_2018_1_1;
      for (Node node : groupNodes) {
        MaestroSoftwareVersion nodeLowestSoftwareVersion =
            manager.getLowestDowngradeSoftwareVersion(
                new NodeContent(node), (ClassVersion) sourceVersion.getVersion());
        minimumCompatibleSoftwareVersion =
            MaestroSoftwareVersion.getMinimumSoftwareVersion(
                minimumCompatibleSoftwareVersion, nodeLowestSoftwareVersion);
      }

      // The feature's first supported version must not be below the computed version. Otherwise
      // this throws IllegalArgumentException and no features are returned for the document.
      Preconditions.checkArgument(
          nodeDocFeature.getFirstSoftwareVersionSupportedIn().compareTo(
              minimumCompatibleSoftwareVersion) >= 0);
      // The computed version is stored on the feature object returned by DocumentFeatureManager
      // before it is added.
      nodeDocFeature.setMinimumCompatibleSoftwareVersion(minimumCompatibleSoftwareVersion);
      docFeatures.add(nodeDocFeature);
    }

    // Expression features are collected over the full node list, not per class group, and are
    // added alongside the class features.
    docFeatures.addAll(buildDirectlyRegisteredDocumentFeaturesFromExpression(nodes));

    return docFeatures;
  }

  /**
   * Map node property types to classes, then pass them into a call to get and collect the document
   * features.
   *
   * @param nodeProperties node properties to analyze
   * @return collected document features from the node properties provided
   */
  private static Set<DocumentFeature> buildDocumentFeaturesForNodesProperties(
      Map<String, Map<String, NodeProperty>> nodeProperties) {
    Set<DocumentFeature> docFeatures = new HashSet<>();

    Map<Class, List<NodeProperty>> classNodePropertiesMap = new HashMap<>();
    // The outer key of the nested map is not used. All inner properties are flattened and grouped
    // only by their runtime class.
    for (Map.Entry<String, Map<String, NodeProperty>> entry : nodeProperties.entrySet()) {
      Map<String, NodeProperty> nodePropertyMap = entry.getValue();
      for (Map.Entry<String, NodeProperty> innerEntry : nodePropertyMap.entrySet()) {
        NodeProperty nodeProperty = innerEntry.getValue();
        classNodePropertiesMap.putIfAbsent(nodeProperty.getClass(), new ArrayList<>());
        List<NodeProperty> groupNodeProperties = classNodePropertiesMap.get(
            nodeProperty.getClass());
        groupNodeProperties.add(nodeProperty);
      }
    }

    for (Map.Entry<Class, List<NodeProperty>> entry : classNodePropertiesMap.entrySet()) {
      List<NodeProperty> groupProperties = entry.getValue();
      Preconditions.checkArgument(groupProperties.size() > 0);
      // As with nodes, the feature comes from the first property of each class group, and the same
      // version fold and precondition apply.
      DocumentFeature docFeature =
          DocumentFeatureManager.getNodePropertyDocumentFeature(groupProperties.get(0));
      String sourceDocumentFeatureId = docFeature.getId();
      DocumentFeatureGroup sourceDocumentFeatureGroup =
          DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
      DocumentFeatureVersion sourceVersion =
          DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
      NodePropertyMigratorManager manager =
          (NodePropertyMigratorManager) MigratorManagerRegistry.getMigratorManager(
              sourceDocumentFeatureGroup);
      MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
          MaestroReleasedVersions.MAESTRO_2018_1_1;
      for (NodeProperty nodeProperty : groupProperties) {
        MaestroSoftwareVersion lowestSoftwareVersion =
            manager.getLowestDowngradeSoftwareVersion(
                new NodePropertyContent(nodeProperty), (ClassVersion) sourceVersion.getVersion());
        minimumCompatibleSoftwareVersion =
            MaestroSoftwareVersion.getMinimumSoftwareVersion(
                minimumCompatibleSoftwareVersion, lowestSoftwareVersion);
      }
      Preconditions.checkArgument(
          docFeature.getFirstSoftwareVersionSupportedIn().compareTo(
              minimumCompatibleSoftwareVersion) >= 0);
      docFeature.setMinimumCompatibleSoftwareVersion(minimumCompatibleSoftwareVersion);
      docFeatures.add(docFeature);
    }

    return docFeatures;
  }

  /**
   * Check for parameters in the document's parameter scope.
   *
   * @param parameterScope parameters to check
   * @return set holding the parameters document feature when any parameters exist
   */
  @VisibleForTesting
  static Set<DocumentFeature> buildDocumentFeaturesFromParameters(ParameterScope parameterScope) {
    Set<DocumentFeature> docFeatures = new HashSet<>();
    // This repeats the caller's size check, so a direct call with an empty scope returns an empty
    // set.
    if (parameterScope.size() > 0) {
      DocumentFeature feature =
          DocumentFeatureManager.getDocumentFeatureById(
              "directlyregistered.v2021_4_1.Parameters");
      docFeatures.add(feature);
    }
    return docFeatures;
  }

  /**
   * Map connection types to classes, then pass them into a call to get and collect the document
   * features.
   *
   * @param connections map of connection type to list of connections
   * @return collected document features from the connection properties provided
   */
  private static Set<DocumentFeature> buildDocumentFeaturesFromConnections(
      Map<String, DataConnection> connections) throws InvalidMaestroDocumentException {
    Set<DocumentFeature> docFeatures = new HashSet<>();

    Map<Class, List<DataConnection>> classConnectionsMap = new HashMap<>();
    for (Map.Entry<String, DataConnection> entry : connections.entrySet()) {
      DataConnection connection = entry.getValue();
      classConnectionsMap.putIfAbsent(connection.getClass(), new ArrayList<>());
      List<DataConnection> groupConnections = classConnectionsMap.get(connection.getClass());
      groupConnections.add(connection);
    }

    for (Map.Entry<Class, List<DataConnection>> entry : classConnectionsMap.entrySet()) {
      List<DataConnection> groupConnections = entry.getValue();
      Preconditions.checkArgument(groupConnections.size() > 0);
      // The feature comes from the first connection of each class group, and the same version fold
      // and precondition as for nodes apply.
      DocumentFeature connectionDocFeature =
          DocumentFeatureManager.getConnectionDocumentFeature(groupConnections.get(0));
      String sourceDocumentFeatureId = connectionDocFeature.getId();
      DocumentFeatureGroup sourceDocumentFeatureGroup =
          DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
      DocumentFeatureVersion sourceVersion =
          DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
      ConnectionMigratorManager manager =
          (ConnectionMigratorManager) MigratorManagerRegistry.getMigratorManager(
              sourceDocumentFeatureGroup);
      MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
          MaestroReleasedVersions.MAESTRO_2018_1_1;
      for (DataConnection connection : groupConnections) {
        MaestroSoftwareVersion lowestSoftwareVersion =
            manager.getLowestDowngradeSoftwareVersion(
                new ConnectionContent(connection), (ClassVersion) sourceVersion.getVersion());
        minimumCompatibleSoftwareVersion =
            MaestroSoftwareVersion.getMinimumSoftwareVersion(
                minimumCompatibleSoftwareVersion, lowestSoftwareVersion);
      }

      Preconditions.checkArgument(
          connectionDocFeature.getFirstSoftwareVersionSupportedIn()
              .compareTo(minimumCompatibleSoftwareVersion) >= 0);
      connectionDocFeature.setMinimumCompatibleSoftwareVersion(minimumCompatibleSoftwareVersion);
      docFeatures.add(connectionDocFeature);
    }

    // Directly registered connection features are added here. removeIrrelevantDocumentFeatures
    // strips them again.
    docFeatures.addAll(buildDirectlyRegisteredDocumentFeaturesFromConnections(connections));

    return docFeatures;
  }

  /**
   * Search a flow doc for the flowDocument feature string and add the determined minimum software
   * version compatible for the document to the feature.
   *
   * @param maestroDocument document to resolve software versions for
   * @return a collected document feature with its minimum software compatible version resolved
   */
  private static DocumentFeature buildDocumentFeaturesForLoomDoc(MaestroDocument maestroDocument) {
    DocumentFeature flowDocumentFeature =
        DocumentFeatureManager.getMaestroDocDocumentFeature(
            DocumentFeatureGroup.Flow,
            maestroDocument.getLoomDoc().getMajorVersion(),
            maestroDocument.getLoomDoc().getMinorVersion());
    // The flow's lowest downgrade version must not exceed the version in which its feature first
    // became supported, or IllegalArgumentException is thrown.
    MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
        FlowDocOperator.getLowestDowngradeSoftwareVersion(maestroDocument.getLoomDoc());
    Preconditions.checkArgument(
        flowDocumentFeature.getFirstSoftwareVersionSupportedIn().compareTo(
            minimumCompatibleSoftwareVersion) >= 0);
    flowDocumentFeature.setMinimumCompatibleSoftwareVersion(minimumCompatibleSoftwareVersion);
    return flowDocumentFeature;
  }

  /**
   * Build document features from provided metadata.
   *
   * @param maestroDocument doc to parse
   * @return collected document features from the metadata provided
   */
  private static DocumentFeature buildDocumentFeaturesForMetadata(MaestroDocument maestroDocument) {
    DocumentFeature metadataDocumentFeature =
        DocumentFeatureManager.getMaestroDocDocumentFeature(
            DocumentFeatureGroup.Metadata,
            maestroDocument.getMetadata().getMajorVersion(),
            maestroDocument.getMetadata().getMinorVersion());
    // A metadata version pair with no registered feature fails here with IllegalArgumentException
    // rather than a later NullPointerException.
    Preconditions.checkArgument(metadataDocumentFeature != null);
    MetadataDocOperator operator = new MetadataDocOperator();
    MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
        operator.getMinimumSoftwareVersion(maestroDocument.getMetadata());
    Preconditions.checkArgument(
        metadataDocumentFeature.getFirstSoftwareVersionSupportedIn().compareTo(
            minimumCompatibleSoftwareVersion) >= 0);
    metadataDocumentFeature.setMinimumCompatibleSoftwareVersion(minimumCompatibleSoftwareVersion);
    return metadataDocumentFeature;
  }

  /**
   * Search a display settings doc for the display settings document feature string and add the
   * determined minimum software version compatible for the document to the feature.
   *
   * @param maestroDocument
   * @return the display settings document feature with its minimum compatible version resolved
   */
  private static DocumentFeature buildDocumentFeaturesForDisplaySettings(
      MaestroDocument maestroDocument) {
    DocumentFeature displaySettingDocumentFeature =
        DocumentFeatureManager.getMaestroDocDocumentFeature(
            DocumentFeatureGroup.DisplaySettings,
            maestroDocument.getDisplaySettings().getMajorVersion(),
            maestroDocument.getDisplaySettings().getMinorVersion());
    // A display settings version pair with no registered feature fails here with
    // IllegalArgumentException.
    Preconditions.checkArgument(displaySettingDocumentFeature != null);
    DisplaySettingsDocOperator operator = new DisplaySettingsDocOperator();
    MaestroSoftwareVersion minimumCompatibleSoftwareVersion =
        operator.getMinimumSoftwareVersion(maestroDocument.getDisplaySettings());
    Preconditions.checkArgument(
        displaySettingDocumentFeature.getFirstSoftwareVersionSupportedIn().compareTo(
            minimumCompatibleSoftwareVersion) >= 0);
    displaySettingDocumentFeature.setMinimumCompatibleSoftwareVersion(
        minimumCompatibleSoftwareVersion);
    return displaySettingDocumentFeature;
  }

  /**
   * Build the write-to-database document feature from provided document.
   *
   * @param maestroDocument doc to parse
   * @return the document feature for the first matching output connection, or null if none
   */
  private static DocumentFeature buildDocumentFeaturesForWriteToDatabase(
      MaestroDocument maestroDocument) throws InvalidMaestroDocumentException {

    List<Node> nodes = NodeUtils.getAllNodesFromDocument(maestroDocument.getLoomDoc());
    if (nodes == null || nodes.isEmpty()) {
      return null;
    }
    Map<String, DataConnection> connections = maestroDocument.getLoomDoc().getConnections();
    if (null == connections || connections.isEmpty()) {
      return null;
    }

    // The search stops at the first WriteToDatabase node whose connection class is recognised.
    // Later write nodes are not examined, even if they target other databases.
    for (Node currNode : nodes) {
      if (currNode instanceof WriteToDatabase) {
        WriteToDatabase writeToDatabaseNode = (WriteToDatabase) currNode;

        String connectionId = writeToDatabaseNode.getConnectionId();
        // Write nodes with no connection id, an id not present in the connection map, or no class
        // attribute are skipped rather than treated as errors.
        if (null == connectionId || connectionId.isEmpty()) {
          continue;
        }
        if (!connections.containsKey(connectionId)) {
          continue;
        }

        // get the output connection
        DataConnection writeToDatabaseConnection = connections.get(connectionId);
        // Here attributes are resolved with the document's own parameters. The directly registered
        // connection checks below resolve them with ParameterScope.EMPTY.
        if (!writeToDatabaseConnection
            .getConnectionAttributes(maestroDocument.getLoomDoc().getParameters())
            .containsKey(CONNECTION_CLASS_ATTRIBUTE)) {
          continue;
        }

        Object connectionClass = null;
        connectionClass =
            writeToDatabaseConnection
                .getConnectionAttributes(maestroDocument.getLoomDoc().getParameters())
                .get(CONNECTION_CLASS_ATTRIBUTE);

        // Build document feature for the output connection class
        if (connectionClass.equals(BIGQUERY_CONNECTION_CLASS)) {
          return DocumentFeatureManager.getDocumentFeatureById(
                  "directlyregistered.v2021_2_1.WriteToBigQuery.TableauAppParameter");
        } else if (connectionClass.equals(GREENPLUM_CONNECTION_CLASS)) {
          return DocumentFeatureManager.getDocumentFeatureById(
                  "directlyregistered.v2022_1_1.WriteToGreenplum");
        } else if (connectionClass.equals(SAPHANA_CONNECTION_CLASS)) {
          return DocumentFeatureManager.getDocumentFeatureById(
                  "directlyregistered.v2022_1_1.WriteToSapHana");
        } else if (connectionClass.equals(VERTICA_CONNECTION_CLASS)) {
          return DocumentFeatureManager.getDocumentFeatureById(
                  "directlyregistered.v2022_1_1.WriteToVertica");
        }
      }
    }

    return null;
  }

  /**
   * Find directly registered document features based on the type of data connections in use. Search
   * for initial sql in connection attributes.
   *
   * @param connections
   * @return documentFeatures
   */
  @VisibleForTesting
  public static Set<DocumentFeature> buildDirectlyRegisteredDocumentFeaturesFromConnections(
      Map<String, DataConnection> connections) throws InvalidMaestroDocumentException {
    Set<DocumentFeature> docFeatures = new HashSet<>();
    // The checks for each connection are independent, so one connection can contribute several
    // features. The set collapses duplicates across connections.
    for (Map.Entry<String, DataConnection> entry : connections.entrySet()) {
      DataConnection connection = entry.getValue();
      if (vFutureInitialSqlFlowNameParameterDocumentFeatureIsPresent(connection)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_1_3.InitialSql.FlowNameParameter");
        docFeatures.add(feature);
      }
      if (vFutureInitialSqlTableauAppParameterDocumentFeatureIsPresent(connection)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_1_3.InitialSql.TableauAppParameter");
        docFeatures.add(feature);
      }
      if (vFutureInitialSqlTableauVersionParameterDocumentFeatureIsPresent(connection)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_1_3.InitialSql.TableauVersionParameter");
        docFeatures.add(feature);
      }
      if (salesforceConnectionClassIsPresent(connection)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_2_1.Salesforce");
        docFeatures.add(feature);
      }
      if (ogrConnectionClassIsPresent(connection)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_4_1.Ogr");
        docFeatures.add(feature);
      }
    }
    return docFeatures;
  }

  /**
   * Find directly registered document feature IDs based on the type of functions being used in a
   * nodes expression.
   *
   * @param nodes
   * @return documentFeatures
   * @throws InvalidMaestroDocumentException
   */
  public static Set<DocumentFeature> buildDirectlyRegisteredDocumentFeaturesFromExpression(
      List<Node> nodes) throws InvalidMaestroDocumentException {
    Set<DocumentFeature> docFeatures = new HashSet<>();
    // The else-if chain gives each node at most one expression feature, in the order Lod, Tile,
    // Analytics. A Tile expression also has analytics, so it yields the Tile feature and never the
    // Analytics one. A node that has LOD yields only Lod.
    for (Node node : nodes) {
      if (v2020_1_3LodIsPresent(node)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_1_3.Lod");
        docFeatures.add(feature);
      } else if (v2021_4_1TileIsPresent(node)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2021_4_1.Tile");
        docFeatures.add(feature);
      } else if (v2020_1_3AnalyticsIsPresent(node)) {
        DocumentFeature feature =
            DocumentFeatureManager.getDocumentFeatureById(
                "directlyregistered.v2020_1_3.Analytics");
        docFeatures.add(feature);
      }
    }
    return docFeatures;
  }

  /**
   * Filter out directly registered features from a list of document features.
   *
   * @param documentFeatures set of features to filter out
   * @return the filtered set of document features, without any directly registered features in it
   */
  public static Set<DocumentFeature> removeDirectlyRegisteredDocumentFeatures(
      Set<DocumentFeature> documentFeatures) {
    // The result is a copy, so the caller's set is left unchanged.
    Set<DocumentFeature> docFeatures = new HashSet<>();
    docFeatures.addAll(documentFeatures);
    docFeatures.removeAll(DirectlyRegisteredDocumentFeatures.getDocumentFeatures());
    return docFeatures;
  }

  /**
   * Determines if an InitialSql document feature for the flow name parameter needs to be added for
   * a connection.
   *
   * @param connection
   * @return result
   */
  private static Boolean vFutureInitialSqlFlowNameParameterDocumentFeatureIsPresent(
      final DataConnection connection) throws InvalidMaestroDocumentException {
    return initialSqlParameterIsPresent(connection, INITIAL_SQL_FLOW_NAME_PARAMETER_TOKEN);
  }

  /**
   * Determines if an InitialSql document feature for the tableau app parameter needs to be added for
   * a connection.
   *
   * @param connection
   * @return result
   */
  private static Boolean vFutureInitialSqlTableauAppParameterDocumentFeatureIsPresent(
      final DataConnection connection) throws InvalidMaestroDocumentException {
    return initialSqlParameterIsPresent(connection, INITIAL_SQL_TABLEAU_APP_PARAMETER_TOKEN);
  }

  /**
   * Determines if an InitialSql document feature for the tableau version parameter needs to be added
   * for a connection.
   *
   * @param connection
   * @return result
   */
  private static Boolean vFutureInitialSqlTableauVersionParameterDocumentFeatureIsPresent(
      final DataConnection connection) throws InvalidMaestroDocumentException {
    return initialSqlParameterIsPresent(connection, INITIAL_SQL_TABLEAU_VERSION_PARAMETER_TOKEN);
  }

  /**
   * Determines if an InitialSql document feature for a token needs to be added for a connection.
   *
   * @param connection
   * @param parameterToken
   * @return result
   */
  private static Boolean initialSqlParameterIsPresent(
      final DataConnection connection, final String parameterToken)
      throws InvalidMaestroDocumentException {

    // Attributes are resolved with ParameterScope.EMPTY, so only the initial SQL text as stored is
    // searched for the token.
    Map connectionAttributes =
        connection.getConnectionAttributes(ParameterScope.EMPTY);
    // A connection without an initial SQL attribute never requires any of the InitialSql features.
    if (connectionAttributes.containsKey(INITIAL_SQL_CONNECTION_ATTRIBUTE)) {
      final String initialSql = connectionAttributes.get(INITIAL_SQL_CONNECTION_ATTRIBUTE)
          .toString();
      return initialSql.contains(parameterToken);
    }
    return false;
  }

  /**
   * Determines if a Salesforce document feature needs to be added for a connection.
   *
   * @param connection
   * @return result
   */
  private static boolean salesforceConnectionClassIsPresent(
      final DataConnection connection) throws InvalidMaestroDocumentException {

    // A missing class attribute yields null and is treated as not Salesforce. The value is
    // compared through toString, exactly and case-sensitively.
    Object connectionClass = connection.getConnectionAttributes(ParameterScope.EMPTY)
        .get(CONNECTION_CLASS_ATTRIBUTE);
    return (connectionClass != null && connectionClass.toString().equals(SALESFORCE_CONNECTION_CLASS));
  }

  /**
   * Determines if a OGR_Direct document feature needs to be added for a connection.
   *
   * @param connection
   * @return result
   */
  private static boolean ogrConnectionClassIsPresent(
      final DataConnection connection) throws InvalidMaestroDocumentException {

    // A missing class attribute yields null and is treated as not OGR.
    Object connectionClass = connection.getConnectionAttributes(ParameterScope.EMPTY)
        .get(CONNECTION_CLASS_ATTRIBUTE);
    return (connectionClass != null && connectionClass.toString().equals(OGR_CONNECTION_CLASS));
  }

  /**
   * Determines if a LOD Expression document feature needs to be added for an Add Column Node. Does
   * so by compiling the expression and checking for lod presence.
   *
   * @param node
   * @return result
   */
  @VisibleForTesting
  static Boolean v2020_1_3LodIsPresent(final Node node) throws InvalidMaestroDocumentException {

    // The exact class is compared, so subclasses of AddColumn are not inspected. Each expression
    // check compiles the expression again, so one node can be compiled up to three times. A
    // compile failure surfaces as InvalidMaestroDocumentException from the compiler call.
    if (node.getClass().equals(AddColumn.class)) {
      final ExpressionSummary expressionSummary =
          ExpressionCompiler.compile(
              ((AddColumn) node).getExpression().getValue(ParameterScope.EMPTY));
      return expressionSummary.getHasLod();
    }
    return false;
  }

  /**
   * Determines if a NTILE Expression document feature needs to be added for an Add Column Node. Does
   * so by compiling the expression and checking for presence of an analytical expression and NTILE.
   *
   * @param node
   * @return result
   */
  @VisibleForTesting
  static Boolean v2021_4_1TileIsPresent(final Node node) throws InvalidMaestroDocumentException {

    if (node.getClass().equals(AddColumn.class)) {
      final ExpressionSummary expressionSummary =
          ExpressionCompiler.compile(
              ((AddColumn) node).getExpression().getValue(ParameterScope.EMPTY));
      // The NTILE test is a case-sensitive substring match on the raw expression text. It only
      // counts when the compiler also reports analytics.
      final String calculationExpression =
          ((AddColumn) node).getExpression().getValue(ParameterScope.EMPTY).toString();
      return expressionSummary.getHasAnalytics() && calculationExpression.contains("NTILE");
    }
    return false;
  }

  /**
   * Determines if an analytics expression document feature needs to be added for an Add Column Node.
   * Does so by compiling the expression and checking for presence of an analytical expression.
   *
   * @param node
   * @return result
   */
  static Boolean v2020_1_3AnalyticsIsPresent(final Node node) throws InvalidMaestroDocumentException {

    // Any analytic expression, NTILE included, sets this flag. The caller checks Tile first so
    // that NTILE expressions are not reported as plain Analytics.
    if (node.getClass().equals(AddColumn.class)) {
      final ExpressionSummary expressionSummary =
          ExpressionCompiler.compile(
              ((AddColumn) node).getExpression().getValue(ParameterScope.EMPTY));
      return expressionSummary.getHasAnalytics();
    }
    return false;
  }
}
