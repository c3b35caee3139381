/*
 * Builds the input-field part of a flow's graph in the constructor, then serves it through lookups
 * and through node and edge streams. Non-datasource fields are linked to a column node, and
 * datasource fields are linked to a field node in a datasource model looked up by the connection's
 * datasource URI. Each field that resolves gets one node, stored in both maps, plus one edge from
 * the flow and one edge to its column or field. Fields that do not resolve are only logged. All
 * state is filled during construction, so the public methods only read it.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.google.common.collect.Streams;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowConnection;
import com.elverel.loom.content.flow.FlowField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles creation of all metadata related to the input fields of a flow.
 * <p>
 * This includes:
 *   - FlowInputFieldNode for each input field
 *   - Flow --> InputField edges for all input fields
 *   - In cases where a column is associated with the input field:
 *     - InputField --> Column edges
 *   - In cases where the field is associated with a datasource field:
 *     - InputField --> Field edges
 * <p>
 */
class FlowInputSubgraphlet implements ISubgraphlet {
  static final String COLUMN_FIELD_NODE_TYPE = "ColumnField";
  static final String BIN_FIELD_NODE_TYPE = "BinField";
  static final String CALCULATED_FIELD_NODE_TYPE = "CalculatedField";
  static final String COMBINED_FIELD_NODE_TYPE = "CombinedField";
  static final String COMBINED_SET_FIELD_NODE_TYPE = "CombinedSetField";
  static final String GROUP_FIELD_NODE_TYPE = "GroupField";
  static final String HIERARCHY_FIELD_NODE_TYPE = "HierarchyField";
  static final String SET_FIELD_NODE_TYPE = "SetField";

  static final String FLOW_TO_INPUT_FIELDS_EDGE_LABEL = "inputFields";
  static final String INPUT_FIELD_TO_FIELD_EDGE_LABEL = "field";
  static final String INPUT_FIELD_TO_COLUMN_EDGE_LABEL = "column";

  private static final Logger LOGGER = LoggerFactory.getLogger(FlowInputSubgraphlet.class);

  /**
   * Keyed by field id; on a repeated id the later put wins, and datasource fields are handled
   * after non-datasource fields.
   */
  private final Map<String, FlowInputFieldNode> flowInputFieldNodeByFlowFieldId;
  /**
   * Keyed by the FlowField itself, so key equality follows FlowField's equals. Its key set and
   * values back getInputFields and getNodeStream.
   */
  private final Map<FlowField, FlowInputFieldNode> flowInputFieldNodeByFlowField;
  private final Collection<Edge> flowToInputFieldEdges;
  private final Collection<Edge> flowInputFieldToColumnEdges;
  private final Collection<Edge> flowInputFieldToFieldEdges;

  public FlowInputSubgraphlet(FlowNode flowNode,
                              CustomSqlSubgraphlet customSqlSubgraphlet,
                              Collection<FlowField> nonDatasourceInputFields,
                              Collection<FlowField> datasourceInputFields,
                              Map<String, DatasourceModel> datasourceModelByUri,
                              VirtualConnectionMapping virtualConnectionMapping) {
    Preconditions.checkNotNull(flowNode);
    Preconditions.checkNotNull(customSqlSubgraphlet);
    Preconditions.checkNotNull(nonDatasourceInputFields);
    Preconditions.checkNotNull(datasourceInputFields);
    Preconditions.checkNotNull(datasourceModelByUri);

    // The sizes are only capacity hints; skipped fields simply leave the collections smaller.
    int numColumns = nonDatasourceInputFields.size();
    int numFields = datasourceInputFields.size();
    int numFieldsAndColumns = numFields + numColumns;

    flowInputFieldNodeByFlowFieldId = new HashMap<>(numFieldsAndColumns);
    flowInputFieldNodeByFlowField = new HashMap<>(numFieldsAndColumns);
    flowToInputFieldEdges = new ArrayList<>(numFieldsAndColumns);
    flowInputFieldToColumnEdges = new ArrayList<>(numColumns);
    flowInputFieldToFieldEdges = new ArrayList<>(numFields);

    // The order matters for the id map: a datasource field whose id matches a non-datasource field
    // replaces that entry.
    handleNonDatasourceFields(flowNode, customSqlSubgraphlet, virtualConnectionMapping, nonDatasourceInputFields);
    handleDatasourceFields(flowNode, datasourceModelByUri, datasourceInputFields);
  }

  // ---- Object initialization methods ----------------------------------------------------------------------------- //

  void handleNonDatasourceFields(FlowNode flowNode,
                                 CustomSqlSubgraphlet customSqlSubgraphlet,
                                 VirtualConnectionMapping virtualConnectionMapping,
                                 Collection<FlowField> externalInputFields) {
    for (FlowField flowField : externalInputFields) {
      String flowFieldId = flowField.getFieldId();
      FlowConnection flowConnection = flowField.getConnection();
      String columnNodeId = null;

      // The sources are tried in a fixed order: custom SQL columns first, then the virtual
      // connection mapping, and only then an id calculated from the connection's column URI.
      if (customSqlSubgraphlet.containsColumnNode(flowFieldId)) {
        columnNodeId = customSqlSubgraphlet.getColumnNode(flowFieldId).getId();
      } else if (virtualConnectionMapping.containsColumnForField(flowFieldId)) {
        columnNodeId = virtualConnectionMapping.getColumnNodeForField(flowFieldId).getId();
      } else if (flowConnection.getColumnUri() != null) {
        columnNodeId = NodeIdCalculator.calculateColumnNodeId(flowConnection.getColumnUri()).toString();
      }

      // A null column id means none of the three sources knew the field, so no node and no edges
      // are made for it.
      if (columnNodeId != null) {
        FlowInputFieldNode flowInputFieldNode =
                FlowInputFieldNode.from(flowField,
                        flowNode.getId(),
                        columnNodeId,
                        FlowInputFieldNode.ContentType.FlowColumnInputField);
        flowInputFieldNodeByFlowFieldId.put(flowFieldId, flowInputFieldNode);
        flowInputFieldNodeByFlowField.put(flowField, flowInputFieldNode);
        flowToInputFieldEdges.add(flowNode.edgeTo(flowInputFieldNode, FLOW_TO_INPUT_FIELDS_EDGE_LABEL));
        // The target type is always "Column" here, unlike datasource fields, whose target type is
        // looked up.
        flowInputFieldToColumnEdges.add(flowInputFieldNode.edgeTo(columnNodeId, "Column", INPUT_FIELD_TO_COLUMN_EDGE_LABEL));
      } else {
        LOGGER.info("no nodes or edges created for input field ID {} in flow LUID {}", flowFieldId, flowNode.luid);
      }
    }
  }

  void handleDatasourceFields(FlowNode flowNode,
                              Map<String, DatasourceModel> datasourceModelByUri,
                              Collection<FlowField> datasourceInputFields) {
    for (FlowField flowField : datasourceInputFields) {
      FlowConnection flowConnection = flowField.getConnection();
      String datasourceUri = flowConnection.getDatasourceUri();

      // The field is skipped both when it has no datasource URI and when its datasource model was
      // not supplied.
      if (datasourceUri != null && datasourceModelByUri.containsKey(datasourceUri)) {
        DatasourceModel datasourceModel = datasourceModelByUri.get(datasourceUri);
        // The id and the type use different matching: the id also matches the column's friendly
        // name, but the type matches only the field name or physical name.
        String fieldNodeId = getFieldNodeId(datasourceModel, flowConnection);
        String fieldNodeType = getFieldNodeType(datasourceModel, flowConnection);

        FlowInputFieldNode flowInputFieldNode =
                FlowInputFieldNode.from(flowField,
                        flowNode.getId(),
                        fieldNodeId,
                        FlowInputFieldNode.ContentType.FlowFieldInputField);
        flowInputFieldNodeByFlowFieldId.put(flowField.getFieldId(), flowInputFieldNode);
        flowInputFieldNodeByFlowField.put(flowField, flowInputFieldNode);
        flowToInputFieldEdges.add(flowNode.edgeTo(flowInputFieldNode, FLOW_TO_INPUT_FIELDS_EDGE_LABEL));
        flowInputFieldToFieldEdges.add(flowInputFieldNode.edgeTo(fieldNodeId, fieldNodeType, INPUT_FIELD_TO_FIELD_EDGE_LABEL));
      } else {
        LOGGER.info("no nodes or edges created for input field ID {} in flow LUID {}", flowField.getFieldId(), flowNode.luid);
      }
    }
  }

  // ---- Public interface methods ---------------------------------------------------------------------------------- //

  public boolean containsFlowInputFieldNode(String inputFieldId) {
    return flowInputFieldNodeByFlowFieldId.containsKey(inputFieldId);
  }

  public boolean containsFlowInputFieldNode(FlowField inputField) {
    return flowInputFieldNodeByFlowField.containsKey(inputField);
  }

  public FlowInputFieldNode getFlowInputFieldNode(String inputFieldId) {
    return flowInputFieldNodeByFlowFieldId.get(inputFieldId);
  }

  public FlowInputFieldNode getFlowInputFieldNode(FlowField inputField) {
    return flowInputFieldNodeByFlowField.get(inputField);
  }

  public Iterable<FlowField> getInputFields() {
    // Returns a copy, so callers cannot change the map; the order follows HashMap iteration and is
    // not fixed.
    return new ArrayList<>(flowInputFieldNodeByFlowField.keySet());
  }

  @Override
  public Stream<ContentNode> getNodeStream() {
    // Builds a new stream on each call, with one converted node per distinct FlowField key.
    return flowInputFieldNodeByFlowField.values().stream().map(AbstractContentNode::toContentNode);
  }

  @Override
  public Stream<Edge> getEdgeStream() {
    // Yields all flow-to-input-field edges first, then the column edges, then the field edges.
    return Streams.concat(flowToInputFieldEdges.stream(),
            flowInputFieldToColumnEdges.stream(),
            flowInputFieldToFieldEdges.stream());
  }

  // ---- Static helper methods ------------------------------------------------------------------------------------- //

  static String getFieldNodeId(DatasourceModel datasourceModel, FlowConnection flowConnection) {
    // Throws NullPointerException when the model, the connection, the field name or the datasource
    // URI is null.
    Preconditions.checkNotNull(datasourceModel);
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getFieldName());
    Preconditions.checkNotNull(flowConnection.getDatasourceUri());

    String fieldName = flowConnection.getFieldName();
    String physicalFieldName = flowConnection.getPhysicalFieldName();
    String columnName = flowConnection.getColumnName();

    // Match the datasource field by field name, physical field name or column (friendly) name.
    Predicate<DatasourceField> predicate = f -> fieldName.equals(f.getFieldName());
    // The physical name is compared against the datasource field's field name, not its friendly
    // name.
    if (physicalFieldName != null) {
      predicate = predicate.or(f -> physicalFieldName.equals(f.getFieldName()));
    }
    if (columnName != null) {
      predicate = predicate.or(f -> columnName.equals(f.getFriendlyName()));
    }
    // When several datasource fields match, findAny may return any of them, so ambiguous names
    // have no fixed result.
    Optional<DatasourceField> datasourceField = datasourceModel.getAllFields().stream()
            .filter(predicate)
            .findAny();

    String datasourceFieldName;
    // For example, with field name "Sales", physical name "SalesAmt" and no match, the id is built
    // from "SalesAmt". If a field matches through its friendly name, that field's own field name
    // is used instead.
    if (datasourceField.isPresent()) {
      datasourceFieldName = datasourceField.get().getFieldName();
    } else if (physicalFieldName != null) {
      datasourceFieldName = physicalFieldName;
    } else {
      datasourceFieldName = fieldName;
    }

    String datasourceUri = flowConnection.getDatasourceUri();
    // The datasource node id is computed first from the published datasource URI and then passed
    // in to build the field id.
    String datasourceNodeId = NodeIdCalculator.calculatePublishedDatasourceNodeId(datasourceUri).toString();
    return NodeIdCalculator.calculateFieldNodeId(datasourceFieldName, datasourceNodeId).toString();
  }

  /**
   * Throws NullPointerException if any of the eight field collections in the model is null.
   */
  static String getFieldNodeType(DatasourceModel datasourceModel, FlowConnection flowConnection) {
    Preconditions.checkNotNull(datasourceModel);
    Preconditions.checkNotNull(datasourceModel.getDatasourceColumns());
    Preconditions.checkNotNull(datasourceModel.getDatasourceBins());
    Preconditions.checkNotNull(datasourceModel.getCalculatedFields());
    Preconditions.checkNotNull(datasourceModel.getCombinedFields());
    Preconditions.checkNotNull(datasourceModel.getDatasourceCombinedSets());
    Preconditions.checkNotNull(datasourceModel.getDatasourceGroupFields());
    Preconditions.checkNotNull(datasourceModel.getHierarchies());
    Preconditions.checkNotNull(datasourceModel.getDatasourceSets());
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getFieldName());

    // Prefer the physical field name when present; unmatched fields default to ColumnField.
    String fieldName = flowConnection.getPhysicalFieldName() != null
            ? flowConnection.getPhysicalFieldName()
            : flowConnection.getFieldName();
    Predicate<DatasourceField> predicate = f -> fieldName.equals(f.getFieldName());

    // The first collection that contains the name wins, so a name present both as a column and as
    // a calculated field gives ColumnField.
    if (datasourceModel.getDatasourceColumns().stream().anyMatch(predicate)) {
      return COLUMN_FIELD_NODE_TYPE;
    } else if (datasourceModel.getDatasourceBins().stream().anyMatch(predicate)) {
      return BIN_FIELD_NODE_TYPE;
    } else if (datasourceModel.getCalculatedFields().stream().anyMatch(predicate)) {
      return CALCULATED_FIELD_NODE_TYPE;
    } else if (datasourceModel.getCombinedFields().stream().anyMatch(predicate)) {
      return COMBINED_FIELD_NODE_TYPE;
    } else if (datasourceModel.getDatasourceCombinedSets().stream().anyMatch(predicate)) {
      return COMBINED_SET_FIELD_NODE_TYPE;
    } else if (datasourceModel.getDatasourceGroupFields().stream().anyMatch(predicate)) {
      return GROUP_FIELD_NODE_TYPE;
    } else if (datasourceModel.getHierarchies().stream().anyMatch(predicate)) {
      return HIERARCHY_FIELD_NODE_TYPE;
    } else if (datasourceModel.getDatasourceSets().stream().anyMatch(predicate)) {
      return SET_FIELD_NODE_TYPE;
    } else {
      // A name that matches no collection still gets ColumnField, so the edge always carries a
      // type.
      return COLUMN_FIELD_NODE_TYPE;
    }
  }
}
