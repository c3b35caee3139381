package com.vallalor.loom.floworchestration.models;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.fileformat.v1.WriteToHyper;
import com.vallalor.loom.doc.fileformat.v1.WriteToJson;
import com.vallalor.loom.doc.fileformat.v1.WriteToTde;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.fileformat.v2021_1_1.WriteToExcel;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.exceptions.FlowModelCompileException;
import com.vallalor.loom.lang.api.EndpointMetadata;
import com.vallalor.loom.lang.api.FieldLineage;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.StatefulIntermediateField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.backend.DBTypes;
import com.vallalor.loom.rest.api.schema.FlowNodeMetadata;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;
import com.vallalor.loom.utils.ConnectionUtils;
import com.elverel.loom.content.flow.ConnectionType;
import com.elverel.loom.content.flow.CustomSqlQuery;
import com.elverel.loom.content.flow.FieldType;
import com.elverel.loom.content.flow.FlowConnection;
import com.elverel.loom.content.flow.FlowField;
import com.elverel.loom.content.flow.FlowOutputStep;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * This class is responsible for helping compile a model of inputs, fields, and outputs.
 */
@Component
class FlowModelFieldCompilationHelper {
  private static final Logger LOGGER = LoggerFactory.getLogger(FlowModelFieldCompilationHelper.class);

  // Default values to be used as a fallback when no proper values are found
  private static final String DEFAULT_SCHEMA_NAME = "";
  private static final String DEFAULT_TABLE_NAME = "Extract";
  private static final String DEFAULT_FULL_TABLE_NAME = "[Extract].[Extract]";

  private static final String HYPER_CLASS_NAME = "hyper";
  private static final String QUERY_SCHEMA_NAME = "Query";
  private static final String QUERY_TABLE_NAME = "Custom SQL Query";

  // Connection classes for which the service attribute is not set.
  private static final String SNOWFLAKE_CLASS_NAME = "snowflake";
  private static final String SYBASE_ASE_CLASS_NAME = "sybasease";

  private static final String CLASS_POSTGRES = "postgres";
  private static final String CLASS_MICROSOFT_SQL = "sqlserver";
  private static final String CLASS_VIRTUAL_CONNECTION = "publishedConnection";
  // The set of attributes used for cloud file connections.
  private static final String CLOUD_FILE_NAME_ATTR = "cloudFileName";
  private static final String CLOUD_FILE_ID_ATTR = "cloudFileId";
  private static final String CLOUD_FILE_REQUEST_URL_ATTR = "cloudFileRequestURL";
  private static final String CLOUD_FILE_PROVIDER_ATTR = "cloudFileProvider";
  private static final String CLOUD_FILE_EXT_ATTR = "cloudFileExtension";

  // The attribute holding the resource id of a virtual connection.
  private static final String VIRTUAL_CONNECTION_RESOURCE_ID_ATTR = "resourceId";

  /**
   * Initializes the compilation state to be used all through out the compilation process, and provides all the non-compiled data to start with
   * @param loomDoc the parsed doc
   * @param flowMetadata The schemas and nodepaths that were inferred for this flow
   * @return FlowModelFieldCompilationState that holds the compiled information. It is populated with some pre-compiled or provided information (like nodes)
   * to start the processes.
   */
  FlowModelFieldCompilationState initializeCompilationState(LoomDoc loomDoc, FullFlowMetadata flowMetadata) {
    // The later steps use requireNonNull to check for what earlier steps set. They must run in
    // order: findInputAndOutputFields, then indexFieldsByIdAndNodeId, then
    // createFlowFieldsWithLineage, then the two connection builders.
    FlowModelFieldCompilationState state = new FlowModelFieldCompilationState();
    // Initialize with all pre-compiled and other model information that's already provided
    findInputAndOutputNodes(state, loomDoc.getAllNodes());
    state.setConnectionsById(loomDoc.getConnections());
    state.setFields(flowMetadata.getIntermediateFields());
    state.setNodeMetadataByNodePathStr(flowMetadata.getNodeToSchema());
    return state;
  }

  /**
   * Go through all nodes in parsed doc to find any InputNode(s) and OutputNode(s) and map them by their IDs.
   * @param state The state of model compilation to modify and which holds the collected information
   * @param nodesById All nodes from the doc.
   */
  private void findInputAndOutputNodes(FlowModelFieldCompilationState state, Map<String, Node> nodesById) {
    Map<String, InputNode> inputNodesById = new HashMap<>();
    Map<String, OutputNode> outputNodesById = new HashMap<>();
    for (Map.Entry<String, Node> entry : nodesById.entrySet()) {
      Node node = entry.getValue();
      if (node instanceof InputNode) {
        inputNodesById.put(entry.getKey(), (InputNode) node);
      } else if (node instanceof OutputNode) {
        if (node instanceof PublishDataRole) {
          // PublishDataRole nodes are left out of the output map, so their upstream fields never
          // become output fields.
          LOGGER.warn("Skipping output node name: {} and id: {}. Currently PublishDataRole is unsupported for Data Catalog", node.getName(), node.getId());
        } else {
          outputNodesById.put(entry.getKey(), (OutputNode) node);
        }
      }
    }
    state.setInputNodesById(inputNodesById);
    state.setOutputNodesById(outputNodesById);
  }

  /**
   * Go through all fields in parsed doc to find any input field(s) and output field(s).
   * This is based on certain rules:
   * 1. If field is present on an input node, then it is an input field
   * 2. If it is present on the output node's immediate previous node, then it is an output field
   *
   * The way it is achieved is as follows:
   * for each node
   *  find the node type
   *  if input node, then set all the fields on that node to be an input field
   *  if output node, then find its previous node and set all the fields on the previous node to be output fields
   *
   * @param state The state of model compilation to modify and which holds the collected information
   */
  void findInputAndOutputFields(FlowModelFieldCompilationState state) {
    // Make sure required information are found (not-null) for computation
    Objects.requireNonNull(state.getNodeMetadataByNodePathStr());
    Objects.requireNonNull(state.getInputNodesById());
    Objects.requireNonNull(state.getFields());
    Objects.requireNonNull(state.getOutputNodesById());

    Map<IntermediateField, String> nodeIdsByInputField = new HashMap<>();
    Map<IntermediateField, String> nodeIdsByOutputField = new HashMap<>();

    for (Map.Entry<String, FlowNodeMetadata> entry : state.getNodeMetadataByNodePathStr().entrySet()) {
      // Metadata is keyed by node path, but only the node id part decides whether this is an input
      // or output node.
      String nodeId = NodePath.from(entry.getKey()).getNodeId();
      if (state.getInputNodesById().containsKey(nodeId)) {
        // an input node with fields; these fields are input fields
        FlowNodeMetadata inputNodeMetadata = entry.getValue();
        for (List<Integer> fieldIndices : inputNodeMetadata.getOutputIntermediateFields().values()) {
          for (int fieldIndex : fieldIndices) {
            // A field listed by more than one input node keeps only the last node id written, in
            // HashMap iteration order.
            nodeIdsByInputField.put(state.getFields().get(fieldIndex), nodeId);
          }
        }
      } else if (state.getOutputNodesById().containsKey(nodeId)) {
        // an output node; the fields of its previous nodes are tracked as output fields
        FlowNodeMetadata outputNodeMetadata = entry.getValue();
        for (EndpointMetadata previousEndpoint : outputNodeMetadata.getPrevious().values()) {
          String previousEndpointPath = previousEndpoint.nodePath.toString();
          // Every previous endpoint path of an output node must itself be a key of the metadata
          // map, because its fields are read without a null check.
          FlowNodeMetadata previousNodeMetadata = state.getNodeMetadataByNodePathStr().get(previousEndpointPath);
          for (List<Integer> fieldIndices : previousNodeMetadata.getOutputIntermediateFields().values()) {
            for (int fieldIndex : fieldIndices) {
              // Output keys are StatefulIntermediateField copies, while input keys are the entries
              // of state.getFields() themselves. A field reached from several output nodes keeps
              // only the node id written last, and HashMap iteration fixes no order for which one
              // that is.
              nodeIdsByOutputField.put(getStatefulField(state.getFields().get(fieldIndex)), nodeId);
            }
          }
        }
      }
    }

    state.setNodeIdsByInputField(nodeIdsByInputField);
    state.setNodeIdsByOutputField(nodeIdsByOutputField);
  }

  /**
   * Create a nested map of FieldId to Fields, by the NodeId it was found on.
   * FieldId is unique within a given node while a field can be traced across nodes.
   * @param state contains the flows input fields and node metadata
   */
  void indexFieldsByIdAndNodeId(FlowModelFieldCompilationState state) {
    Objects.requireNonNull(state.getNodeMetadataByNodePathStr());
    Objects.requireNonNull(state.getFields());

    Map<String, Map<String, IntermediateField>> fieldsByIdByNodeId = new HashMap<>();
    for (Map.Entry<String, FlowNodeMetadata> entry : state.getNodeMetadataByNodePathStr().entrySet()) {
      String nodeId = NodePath.from(entry.getKey()).getNodeId();
      FlowNodeMetadata nodeMetadata = entry.getValue();
      Map<String, IntermediateField> fieldsById = new HashMap<>();
      for (List<Integer> fieldIndices : nodeMetadata.getOutputIntermediateFields().values()) {
        for (int fieldIndex : fieldIndices) {
          IntermediateField field = state.getFields().get(fieldIndex);
          // Field ids are taken as unique within a node; a repeated id keeps the field seen last.
          fieldsById.put(field.getFieldId(), field);
        }
      }
      // Several node paths can resolve to the same node id. Each one replaces the map stored
      // before it, so only one path's fields stay indexed for that id.
      fieldsByIdByNodeId.put(nodeId, fieldsById);
    }
    state.setFieldsByIdByNodeId(fieldsByIdByNodeId);
  }

  /**
   * For each output FlowField, find the input FlowFields that contribute to it and
   *  create lineage between input and output FlowFields.
   *
   * The way we do this is
   *  1. At this point, we have all the input and the output fields
   *  2. For each output field, traverse the fields nodes and go through all the previous fields until we reach one of the input fields in the graph.
   *
   * @param state containing a map of output field to output flow field, all input fields, and a nested map of flowFields by nodeId > fieldId.
   */
  void createFlowFieldsWithLineage(FlowModelFieldCompilationState state) {
    Objects.requireNonNull(state.getNodeIdsByInputField());
    Objects.requireNonNull(state.getNodeIdsByOutputField());
    Objects.requireNonNull(state.getFieldsByIdByNodeId());

    // Assign IDs to the fields and create the FlowFields.
    Map<IntermediateField, FlowField> inputFlowFieldsByField = new HashMap<>();
    for (Map.Entry<IntermediateField, String> entry : state.getNodeIdsByInputField().entrySet()) {
      IntermediateField inputField = entry.getKey();
      inputFlowFieldsByField.put(inputField, createInputField(entry.getValue(), inputField.getFieldId()));
    }

    Map<IntermediateField, FlowField> outputFlowFieldsByField = new HashMap<>();
    for (Map.Entry<IntermediateField, String> entry : state.getNodeIdsByOutputField().entrySet()) {
      IntermediateField outputField = entry.getKey();
      outputFlowFieldsByField.put(outputField, createOutputField(entry.getValue(), outputField.getFieldId()));
    }

    // Link all the input and output fields as children fieldIds and parents fieldIds.
    for (Map.Entry<IntermediateField, FlowField> entry : outputFlowFieldsByField.entrySet()) {
      IntermediateField outputField = entry.getKey();
      FlowField outputFlowField = entry.getValue();
      // Elements are processed from the front and added at the back.
      Queue<FieldLineage> fieldLineagesToCheck = new LinkedList<>(outputField.getPreviousFields());
      // Set to prevent duplicates
      Set<FieldLineage> seenFieldLineages = new HashSet<>(outputField.getPreviousFields());
      while (!fieldLineagesToCheck.isEmpty()) {
        // Visit the previous field in the graph.
        FieldLineage fieldLineage = fieldLineagesToCheck.poll();

        // A lineage that points at an unindexed node or field is logged and dropped, so the rest
        // of the graph still compiles.
        Map<String, IntermediateField> fieldsById = state.getFieldsByIdByNodeId().get(fieldLineage.getNodeId());
        if (fieldsById == null) {
          LOGGER.warn("Node {} was missing fields during model compilation.", fieldLineage.getNodeId());
          continue;
        }
        IntermediateField field = fieldsById.get(fieldLineage.getFieldId());
        if (field == null) {
          LOGGER.warn("Field {} was missing from node {} during model compilation.", fieldLineage.getFieldId(), fieldLineage.getNodeId());
          continue;
        }

        // Reaching an input field links it to the output field.
        // An input field may be passed through multiple nodes before reaching an output field,
        // requiring a traversal.
        if (inputFlowFieldsByField.containsKey(field)) {
          FlowField inputFlowField = inputFlowFieldsByField.get(field);
          inputFlowField.getChildFieldIds().add(outputFlowField.getFieldId());
          outputFlowField.getParentFieldIds().add(inputFlowField.getFieldId());
          continue;
        }
        // Traverse the previous nodes of a field if we didn't yet find the origination point.
        if (field.getPreviousFields() == null) {
          // Previous fields are expected for non-input fields. Warn and continue if not found.
          LOGGER.warn("Field {} on node {} was missing previous fields during model compilation.", fieldLineage.getFieldId(), fieldLineage.getNodeId());
          continue;
        }
        for (FieldLineage previousLineage : field.getPreviousFields()) {
          if (!seenFieldLineages.contains(previousLineage)) {
            fieldLineagesToCheck.add(previousLineage);
            seenFieldLineages.add(previousLineage);
          }
        }
      }
    }
    state.setInputFlowFieldsByField(inputFlowFieldsByField);
    state.setOutputFlowFieldsByField(outputFlowFieldsByField);
  }

  /**
   * This looks up the node (which has connectionId) and the connections information and create connections for each of input fields
   * @param state the state of compilation that has all the needed information for input field to build connections.
   * @param flowOrchestrator the object that can provide origin connection luid information for the connection ids in the doc
   * @param parameterScope the scope of parameters, used for determining connection attributes
   */
  void createConnectionsForInputFlowFields(FlowModelFieldCompilationState state,
                                           FlowOrchestrator flowOrchestrator,
                                           ParameterScope parameterScope) throws InvalidMaestroDocumentException {
    // Make sure the following details exist for the input nodes / fields to create connection information for input fields
    Objects.requireNonNull(state.getInputFlowFieldsByField());
    Objects.requireNonNull(state.getInputNodesById());
    Objects.requireNonNull(state.getNodeIdsByInputField());
    Objects.requireNonNull(state.getConnectionsById());

    for (Map.Entry<IntermediateField, FlowField> entry : state.getInputFlowFieldsByField().entrySet()) {
      IntermediateField inputField = entry.getKey();
      FlowField inputFlowField = entry.getValue();
      // Every input field's node id must map to an input node, and that node's connection id must
      // map to a connection in the doc; both are used without a null check.
      InputNode inputNode = state.getInputNodesById().get(state.getNodeIdsByInputField().get(inputField));
      DataConnection connection = state.getConnectionsById().get(inputNode.getConnectionId());
      Map<String, String> connectionAttributes = connection.getConnectionAttributes(parameterScope);
      FlowConnection flowConnection = new FlowConnection();

      String schemaName = null;
      String tableName = null;
      String fullTableName = null;
      if (inputNode instanceof LoadRelational) {
        LoadRelational inputRelationNode = (LoadRelational) inputNode;
        Relation relation = inputRelationNode.getRelation();

        schemaName = inputRelationNode.getConnectionAttributes(parameterScope).get("schema");
        if (relation != null) {
          switch (relation.getType()) {
            case Query:
              schemaName = QUERY_SCHEMA_NAME;
              tableName = QUERY_TABLE_NAME;
              fullTableName = QUERY_TABLE_NAME;
              String query = relation.getQuery().getValue(parameterScope);
              // Custom SQL is stored once per distinct text, so inputs with identical query text
              // share one index.
              if (!state.hasCustomSqlQuery(query)) {
                state.addCustomSqlQuery(CustomSqlQuery.builder()
                        .text(query)
                        .build());
              }
              flowConnection.setCustomSqlQueryIndex(state.getCustomSqlQueryIndex(query));
              break;
            case Table:
              fullTableName = relation.getTable().getValue(parameterScope);
              // A "schema" attribute on the node wins over a schema parsed from the table name;
              // the parsed one is used only when that attribute is null or empty.
              if (Strings.isNullOrEmpty(schemaName)) {
                schemaName = parseSchemaNameFromFullTable(fullTableName);
              }
              tableName = parseTableNameFromFullTable(fullTableName);
              if (inputRelationNode instanceof LoadExcel) {
                // Example: a sheet table "Sheet1$" becomes "Sheet1". Only one trailing "$" is
                // removed.
                tableName = dropTrailingDollarSign(tableName);
              }
              break;
            default:
              LOGGER.warn("Model compilation encountered unknown relation {} and chose to continue", relation.getType());
          }
        }
      }

      // If tableName is not defined by Table or Query, fall back to the connection name.
      if (tableName == null) {
        tableName = connection.getName().getValue(parameterScope);
        fullTableName = LogicalField.nameToExpression(tableName);
      }

      String connectionClass = connectionAttributes.get("class");
      // Determine how to handle the connection based on class and other attributes
      ConnectionType connectionType;
      // The order of checks decides the type. A LoadSqlProxy node is a DATASOURCE whatever its
      // class, and hyper is matched before cloud files. Only what fails every earlier test is
      // treated as a database or file connection.
      if (inputNode instanceof LoadSqlProxy) {
        connectionType = ConnectionType.DATASOURCE;
        LoadSqlProxy loadSqlProxyNode = (LoadSqlProxy) inputNode;
        flowConnection.setDatasourceRepositoryUrl(loadSqlProxyNode.getConnectionAttributes(parameterScope).get("dbname"));
        flowConnection.setServerUrl(connectionAttributes.get("server"));
      } else if (HYPER_CLASS_NAME.equals(Strings.nullToEmpty(connectionClass).toLowerCase())) {
        connectionType = ConnectionType.FILE;
        flowConnection.setFileNameNullable(connection.getName().getValue(parameterScope));
        flowConnection.setFilePath(connectionAttributes.get("dbname"));
      } else if (ConnectionUtils.isCloudFileConnection(connectionAttributes)) {
        connectionType = ConnectionType.CLOUDFILE;
        flowConnection.setFileNameNullable(connectionAttributes.get(CLOUD_FILE_NAME_ATTR));
        // Cloud files have no separate path here, so the cloud file name is used for both the file
        // name and the path.
        flowConnection.setFilePath(connectionAttributes.get(CLOUD_FILE_NAME_ATTR));
        flowConnection.setCloudFileId(connectionAttributes.get(CLOUD_FILE_ID_ATTR));
        flowConnection.setCloudFileProvider(connectionAttributes.get(CLOUD_FILE_PROVIDER_ATTR));
        flowConnection.setCloudFileExtension(connectionAttributes.get(CLOUD_FILE_EXT_ATTR));
        flowConnection.setCloudFileRequestUrl(connectionAttributes.get(CLOUD_FILE_REQUEST_URL_ATTR));
      } else if (CLASS_VIRTUAL_CONNECTION.equalsIgnoreCase(Strings.nullToEmpty(connectionClass))) {
        connectionType = ConnectionType.VIRTUALCONNECTION;
        flowConnection.setVirtualConnectionLuid(connectionAttributes.get(VIRTUAL_CONNECTION_RESOURCE_ID_ATTR));
      } else {
        // for connection to a database.
        if (connectionAttributes.get("filename") != null) {
          connectionType = ConnectionType.FILE;
          flowConnection.setFilePath(connectionAttributes.get("filename"));
          flowConnection.setFileNameNullable(connection.getName().getValue(parameterScope));
        } else {
          connectionType = ConnectionType.DATABASE;
        }

        // If the connection has no dbname, fall back to the dbname in the node's connection attributes.
        Map<String, String> nodeConnectionAttrs = inputNode.getConnectionAttributes(parameterScope);

        // An empty dbname counts as missing, so the node's value is used. The output side instead
        // prefers the node's dbname outright.
        String dbName = connectionAttributes.get("dbname");
        if ((dbName == null || dbName.isEmpty()) && nodeConnectionAttrs != null) {
          dbName = nodeConnectionAttrs.get("dbname");
        }

        flowConnection.setDatabaseName(dbName);
        flowConnection.setDatabaseUrl(connectionAttributes.get("server"));
        flowConnection.setFilePath(connectionAttributes.get("filename"));
        String extendedConnectionType = connectionAttributes.get("connection-type");
        flowConnection.setExtendedConnectionType(extendedConnectionType);

        // Update Custom SQL Query connection type if applicable
        int index = flowConnection.getCustomSqlQueryIndex();
        if (state.hasCustomSqlQuery(index)) {
          CustomSqlQuery query = state.getCustomSqlQuery(index);
          query.setConnectionType(extendedConnectionType);
        }

        // The service attribute is not set for Snowflake and Sybase ASE connections.
        if (!SNOWFLAKE_CLASS_NAME.equals(connectionClass) && !SYBASE_ASE_CLASS_NAME.equals(connectionClass)) {
          flowConnection.setService(connectionAttributes.get("service"));
        }
      }

      // Set connection based on the input field and connection info
      flowConnection.setConnectionType(connectionType);
      flowConnection.setColumnName(inputField.getName());
      flowConnection.setRemoteType(DBTypes.findDbTypeName(inputField.getDatatype()));
      flowConnection.setDirectory(connectionAttributes.get("directory"));
      flowConnection.setFileIsPackaged(connection.getIsPackaged());
      flowConnection.setDatabasePort(stringToInt(connectionAttributes.get("port")));
      // Defaults replace only null; an empty table or schema name is kept as is.
      flowConnection.setTableName(valueOrDefault(tableName, DEFAULT_TABLE_NAME));
      flowConnection.setSchemaName(valueOrDefault(schemaName, DEFAULT_SCHEMA_NAME));
      flowConnection.setFullTableName(valueOrDefault(fullTableName, LogicalField.nameToExpression(DEFAULT_TABLE_NAME)));
      flowConnection.setFieldName(LogicalField.nameToExpression(inputField.getName()));
      // A missing physical name stays null rather than being turned into an expression.
      flowConnection.setPhysicalFieldName(inputField.getPhysicalName() == null ? null : LogicalField.nameToExpression(inputField.getPhysicalName()));
      flowConnection.setConnectionClass(connectionClass);
      flowConnection.setConnectionLuid(flowOrchestrator.getOriginalConnectionId(connection.getId()));
      inputFlowField.setConnection(flowConnection);
      // The name comes from the column name just set, which is the intermediate field's name.
      inputFlowField.setName(flowConnection.getColumnName());
    }
  }

  /**
   * For each output field, create the connection info and also create FlowOutputSteps that contain them.
   * @param state the state of compilation that contains all the information needed
   * @param flowOrchestrator allows mapping of doc connection IDs to their origin connection LUIDs
   * @param parameterScope the scope of parameters, used for evaluating parameter fields.
   * @throws FlowModelCompileException indicating that it could not properly compile.
   */
  void createConnectionsAndNodesForOutputFlowFields(FlowModelFieldCompilationState state, FlowOrchestrator flowOrchestrator, ParameterScope parameterScope)
          throws FlowModelCompileException, InvalidMaestroDocumentException {
    // Make sure the following details exist for the output nodes / fields to create connection information for output steps and fields
    Objects.requireNonNull(state.getOutputFlowFieldsByField());
    Objects.requireNonNull(state.getOutputNodesById());
    Objects.requireNonNull(state.getNodeIdsByOutputField());

    Map<String, FlowOutputStep> flowOutputStepsById = new HashMap<>();

    for (Map.Entry<IntermediateField, FlowField> entry : state.getOutputFlowFieldsByField().entrySet()) {
      IntermediateField outputField = entry.getKey();
      FlowField outputFlowField = entry.getValue();
      // Each output field's node id must be in outputNodesById, because the node is used without a
      // null check.
      OutputNode outputNode = state.getOutputNodesById().get(state.getNodeIdsByOutputField().get(outputField));

      // There is one step per output node id, and fields are appended to it. The step is
      // registered before the node type is checked, so a node of an unhandled type still ends up
      // in the result with no field ids. createOutputStep runs on every iteration even when the
      // step already exists.
      flowOutputStepsById.putIfAbsent(outputNode.getId(), createOutputStep(outputNode));
      FlowOutputStep flowOutputStep = flowOutputStepsById.get(outputNode.getId());

      FlowConnection flowConnection = new FlowConnection();
      // Type-specific handling for each output node type
      if (outputNode instanceof PublishExtract) {
        PublishExtract publishExtractNode = (PublishExtract) outputNode;
        flowConnection.setConnectionType(ConnectionType.DATASOURCE);
        flowConnection.setDatasourceName(publishExtractNode.getDatasourceName().getValue(parameterScope));
        flowConnection.setProjectName(publishExtractNode.getProjectName().getValue(parameterScope));
        flowConnection.setServerUrl(publishExtractNode.getServerUrl().getValue(parameterScope));

        if (publishExtractNode.getProjectLuid() != null) {
          flowConnection.setProjectLuid(publishExtractNode.getProjectLuid().getValue(parameterScope));
        }
      } else if (outputNode instanceof WriteToDatabase) {
        flowConnection.setConnectionType(ConnectionType.DATABASE);
        WriteToDatabase databaseOutputNode = (WriteToDatabase) outputNode;

        DataConnection connection = state.getConnectionsById().get(databaseOutputNode.getConnectionId());
        Map<String, String> connectionAttributes;
        String connectionClass;
        Map<String, String> nodeAttributes;
        try {
          // A missing connection gives empty attributes instead of failing, and the LUID below
          // falls back to the node's connection id. Parameter evaluation failures in this block
          // are rethrown as FlowModelCompileException; elsewhere in the method,
          // InvalidMaestroDocumentException propagates unwrapped.
          connectionAttributes = connection == null ? new HashMap<>()
                  : connection.getConnectionAttributes(parameterScope);
          connectionClass = connectionAttributes.get("class");
          flowConnection.setConnectionClass(connectionClass);
          nodeAttributes = databaseOutputNode.getAttributes(parameterScope);
        } catch (InvalidMaestroDocumentException e) {
          throw new FlowModelCompileException(new ServerStatusInfo(new TableauErrorCode(-258366918),
                  TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                  "Invalid Parameter failed evaluation during Flow Model Field Compilation.");
        }

        // Node attributes take precedence for dbname, and the connection's value is used only when
        // the node has none. An empty node value is kept.
        String dbName = nodeAttributes.get("dbname");
        if (dbName == null) {
          dbName = connectionAttributes == null ? null : connectionAttributes.get("dbname");
        }
        flowConnection.setDatabaseName(dbName);
        flowConnection.setDatabaseUrl(connectionAttributes.get("server"));
        flowConnection.setDatabasePort(stringToInt(connectionAttributes.get("port")));
        flowConnection.setExtendedConnectionType(connectionAttributes.get("connection-type"));

        // The service attribute is not set for Snowflake and Sybase ASE connections.
        if (!SNOWFLAKE_CLASS_NAME.equals(connectionClass) && !SYBASE_ASE_CLASS_NAME.equals(connectionClass)) {
          flowConnection.setService(connectionAttributes.get("service"));
        }

        String tableNameFromConnection = nodeAttributes.get("tablename");

        String fullTableName;
        String tableName;
        String schemaName;
        // A name already in logical expression form is split into table and schema. Otherwise the
        // full name is built from the plain table name, prefixed by the schema only when one is
        // found.
        if (LogicalField.isValidLogicalExpressionFormat(tableNameFromConnection)) {
          fullTableName = tableNameFromConnection;
          tableName = parseTableNameFromFullTable(fullTableName);
          schemaName = parseSchemaNameFromFullTable(fullTableName);
        } else {
          tableName = tableNameFromConnection;
          // Schema lookup order is node "schema", then connection "schema", then a default for the
          // class ("public" for snowflake and postgres, "dbo" for sqlserver). An empty value falls
          // through to the next source.
          schemaName = getSchemaFromNodeAndConnectionAttrs(nodeAttributes, connectionAttributes);
          if (schemaName == null || schemaName.isEmpty()) {
            fullTableName = LogicalField.nameToExpression(tableNameFromConnection);
          } else {
            fullTableName = LogicalField.nameToExpression(schemaName) + "." + LogicalField.nameToExpression(tableNameFromConnection);
          }
        }

        flowConnection.setSchemaName(valueOrDefault(schemaName, DEFAULT_SCHEMA_NAME));
        flowConnection.setTableName(valueOrDefault(tableName, DEFAULT_TABLE_NAME));
        // Unlike the table and schema names, the full table name gets no default.
        flowConnection.setFullTableName(fullTableName);
        flowConnection.setRemoteType(DBTypes.findDbTypeName(outputField.getDatatype()));

        // If the connection is missing, fall back to the connection id from the node.
        String connectionLuid = connection == null ? databaseOutputNode.getConnectionId() : flowOrchestrator.getOriginalConnectionId(connection.getId());
        flowConnection.setConnectionLuid(connectionLuid);
      } else if (outputNode instanceof WriteToCsv) {
        flowConnection.setConnectionType(ConnectionType.FILE);
        flowConnection.setFilePath(((WriteToCsv) outputNode).getCsvOutputFile().getValue(parameterScope).toString());
        flowConnection.setConnectionClass("textscan");
      } else if (outputNode instanceof WriteToJson) {
        flowConnection.setConnectionType(ConnectionType.FILE);
        flowConnection.setFilePath(((WriteToJson) outputNode).getJsonOutputFile().getValue(parameterScope).toString());
        flowConnection.setConnectionClass("semistructpassivestore-direct");
      } else if (outputNode instanceof WriteToHyper) {
        flowConnection.setConnectionType(ConnectionType.FILE);
        flowConnection.setFilePath(((WriteToHyper) outputNode).getHyperOutputFile().getValue(parameterScope).toString());
        flowConnection.setConnectionClass("hyper");
        // Hyper output always uses the fixed "[Extract].[Extract]"; parsing it gives schema
        // "Extract" and table "Extract".
        flowConnection.setTableName(DEFAULT_TABLE_NAME);
        flowConnection.setFullTableName(DEFAULT_FULL_TABLE_NAME);
        flowConnection.setSchemaName(parseSchemaNameFromFullTable(DEFAULT_FULL_TABLE_NAME));
      } else if (outputNode instanceof WriteToTde) {
        flowConnection.setConnectionType(ConnectionType.FILE);
        flowConnection.setFilePath(((WriteToTde) outputNode).getTdeOutput().getValue(parameterScope).toString());
        flowConnection.setConnectionClass("dataengine");
      } else if (outputNode instanceof WriteToExcel) {
        flowConnection.setConnectionType(ConnectionType.FILE);
        flowConnection.setFilePath(((WriteToExcel) outputNode).getExcelOutputFile().getValue(parameterScope).toString());
        // The sheet name is used as the table name
        String fullTableName = ((WriteToExcel) outputNode).getExcelOutputSheetName().getValue(parameterScope);
        String tableName = parseTableNameFromFullTable(fullTableName);
        flowConnection.setTableName(tableName);
        flowConnection.setFullTableName(fullTableName);
        flowConnection.setConnectionClass("excel-direct");
      } else {
        LOGGER.warn("Field compilation encountered an output node of unexpected type {} and chose to continue.",
                outputNode.getClass().getSimpleName());
        continue;
      }

      // The shared FILE defaults fill only what the branch left null. Example: a path
      // "/out/sales.csv" with no table name gives table "sales.csv". Output files are never marked
      // packaged.
      if (flowConnection.getConnectionType() == ConnectionType.FILE) {
        flowConnection.setRemoteType(DBTypes.findDbTypeName(outputField.getDatatype()));
        if (flowConnection.getSchemaName() == null) {
          flowConnection.setSchemaName(DEFAULT_SCHEMA_NAME);
        }
        if (flowConnection.getTableName() == null) {
          flowConnection.setTableName(FilenameUtils.getName(flowConnection.getFilePath()));
        }
        if (flowConnection.getFullTableName() == null) {
          flowConnection.setFullTableName(LogicalField.nameToExpression(flowConnection.getTableName()));
        }
        flowConnection.setFileIsPackaged(false);
      }

      flowConnection.setColumnName(outputField.getName());
      flowConnection.setFieldName(LogicalField.nameToExpression(outputField.getName()));
      outputFlowField.setConnection(flowConnection);
      outputFlowField.setName(flowConnection.getColumnName());
      flowOutputStep.getOutputFieldIds().add(outputFlowField.getFieldId());
    }

    // Step order follows HashMap iteration and is not fixed.
    state.setFlowOutputSteps(new ArrayList<>(flowOutputStepsById.values()));
  }

  private String getSchemaFromNodeAndConnectionAttrs(Map<String, String> nodeAttributes, Map<String, String> connectionAttributes) {
    String schemaName = nodeAttributes.get("schema");
    if (Strings.isNullOrEmpty(schemaName)) {
      schemaName = connectionAttributes.get("schema");
    }
    if (Strings.isNullOrEmpty(schemaName)) {
      schemaName = getDefaultSchemaNameForConnectionClass(connectionAttributes.get("class"));
    }
    return schemaName;
  }

  /**
   * Creates a StatefulIntermediateField copy of the input intermediate field.
   * @param field the input field
   * @return a duplicate field as a StatefulIntermediateField.
   */
  private IntermediateField getStatefulField(IntermediateField field) {
    return new StatefulIntermediateField(field.name, field.originalName, field.datatype, field.fieldId,
        field.previousFields);
  }

  /**
   * create a FlowField for the input node / field that is source within the graph.
   * @param nodeId the id of the node that this field is found on
   * @param fieldId the fieldid from the doc
   * @return new FlowField with all needed information set
   */
  private FlowField createInputField(String nodeId, String fieldId) {
    FlowField flowField = new FlowField();
    flowField.setFieldId(getModelFieldId(nodeId, fieldId));
    // Only input fields get a child id list and only output fields get a parent id list; the
    // lineage step adds to exactly these.
    flowField.setChildFieldIds(new ArrayList<>());
    flowField.setFieldType(FieldType.INPUT);
    return flowField;
  }

  /**
   * create a FlowField for the output node / field within the graph.
   * @param nodeId the id of the node that this field is found on
   * @param fieldId the fieldid from the doc
   * @return new FlowField with all needed information set
   */
  private FlowField createOutputField(String nodeId, String fieldId) {
    FlowField flowField = new FlowField();
    flowField.setFieldId(getModelFieldId(nodeId, fieldId));
    flowField.setParentFieldIds(new ArrayList<>());
    flowField.setFieldType(FieldType.OUTPUT);
    return flowField;
  }

  /**
   * Creates a FlowOutputStep based on the input OutputNode
   * @param outputNode the output node to create a flowOutputStep for
   * @return new FlowOutputStep with nodeId and nodeName set
   */
  private FlowOutputStep createOutputStep(OutputNode outputNode) {
    return FlowOutputStep.builder()
            .name(outputNode.getName())
            .stepId(outputNode.getId())
            .outputFieldIds(new ArrayList<>())
            .build();
  }

  /**
   * Simplifies the logic in getting unique ID for a flow model field
   * @param nodeId node id where the field is
   * @param fieldId field id on that node
   * @return the nodeId and fieldId joined with a dash.
   */
  private String getModelFieldId(String nodeId, String fieldId) {
    // Example: node "n1" and field "f2" give "n1-f2".
    return nodeId + "-" + fieldId;
  }

  private String parseSchemaNameFromFullTable(String fullTable) {
    return parsePartFromFullTable(fullTable, -2);
  }

  private String parseTableNameFromFullTable(String fullTable) {
    return parsePartFromFullTable(fullTable, -1);
  }

  /**
   * Parses a part of a fully qualified table name, which can be [Schema].[Table] or Schema.Table.
   * @param fullTable A fully qualified table name ([Schema].[Table])
   * @param partIndex the part to return, counted from the end (-1 is the last part)
   * @return the requested part, an empty string if there are not enough parts, or null if fullTable is null
   */
  @VisibleForTesting
  String parsePartFromFullTable(String fullTable, int partIndex) {
    if (fullTable == null) {
      return null;
    }

    boolean trimBrackets = fullTable.startsWith("[") && fullTable.endsWith("]");
    // trim brackets
    String trimmedTable = trimBrackets ? fullTable.substring(1, fullTable.length() - 1) : fullTable;

    // Set regex based on if brackets were present
    String splitPattern = trimBrackets ? Pattern.quote("].[") : Pattern.quote(".");

    // Example: "[Sales].[Orders]" trims to "Sales].[Orders" and splits into {"Sales", "Orders"},
    // so -1 gives "Orders" and -2 gives "Sales". "Sales.Orders" splits on "." the same way.
    // "Orders" gives one part, so -2 yields "". A bracketed name is split only on "].[", so
    // "[a.b]" stays as the single part "a.b".
    String[] parts = trimmedTable.split(splitPattern);
    int index = parts.length + partIndex;
    // Callers pass only -1 or -2. A partIndex of zero or more lands at or past the array length
    // and throws ArrayIndexOutOfBoundsException.
    return index < 0 ? "" : parts[index];
  }

  private String dropTrailingDollarSign(String val) {
    if (val == null) {
      return null;
    }
    return val.endsWith("$") ? val.substring(0, val.length() - 1) : val;
  }

  private Integer stringToInt(String val) {
    // Null or empty gives null. Any other text must parse as an int, or NumberFormatException is
    // thrown, which is what happens with a bad "port" attribute.
    return Strings.isNullOrEmpty(val) ? null : Integer.parseInt(val);
  }

  private String valueOrDefault(String value, String defaultValue) {
    // Only null is replaced; an empty string passes through.
    return value == null ? defaultValue : value;
  }

  private String getDefaultSchemaNameForConnectionClass(String databaseType) {
    if (databaseType == null) {
      return null;
    }
    // Matching is case-sensitive, so a class such as "Snowflake" gets no default.
    switch (databaseType) {
      case "snowflake":
        return "public";
      case CLASS_POSTGRES:
        return "public";
      case CLASS_MICROSOFT_SQL:
        return "dbo";
      default:
        return null;
    }
  }
}
