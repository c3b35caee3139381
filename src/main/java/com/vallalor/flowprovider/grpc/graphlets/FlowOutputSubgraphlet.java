/*
 * Builds the graph nodes and edges for one flow's output steps and for the output fields those
 * steps produce. All the work happens in the constructor. It first makes a node for each step and
 * records which step owns each output field ID. It then walks the datasource fields and the
 * file-and-database fields, and keeps only fields that some step owns. After construction the
 * object is read-only: callers look up output field nodes by ID or by FlowField, or pull every
 * node and edge through the ISubgraphlet streams.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.google.common.collect.Streams;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowConnection;
import com.elverel.loom.content.flow.FlowField;
import com.elverel.loom.content.flow.FlowOutputStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Class that builds the nodes and edges for a flow's output steps and output fields and gives
 * a view of all the nodes and edges contained within */
class FlowOutputSubgraphlet implements ISubgraphlet {
    /**
     * Node type given to the target of field-to-field edges; see getFlowOutputFieldToFieldEdge.
     */
    static final String COLUMN_FIELD_NODE_TYPE = "ColumnField";

    // Edge labels
    static final String FLOW_TO_OUTPUT_STEPS_EDGE_LABEL = "outputSteps";
    /**
     * The flow-to-field and step-to-field edges share the label "outputFields"; only the source
     * node tells them apart.
     */
    static final String FLOW_TO_OUTPUT_FIELDS_EDGE_LABEL = "outputFields";
    static final String STEP_TO_OUTPUT_FIELDS_EDGE_LABEL = "outputFields";
    static final String FIELD_TO_FIELD_EDGE_LABEL = "field";
    static final String FIELD_TO_COLUMN_EDGE_LABEL = "column";

    private static final Logger LOGGER = LoggerFactory.getLogger(FlowOutputSubgraphlet.class);

    /* Output step nodes */
    private final Collection<FlowOutputStepNode> flowOutputStepNodes;

    /* Flow output field nodes */
    // Map where key is the output field ID and value is its node
    private final Map<String, FlowOutputFieldNode> flowOutputFieldNodeByFlowFieldId;
    /**
     * Holds the same nodes as flowOutputFieldNodeByFlowFieldId, but keyed by the FlowField object,
     * so lookups depend on FlowField equality; its key set backs getOutputFields.
     */
    private final Map<FlowField, FlowOutputFieldNode> flowOutputFieldNodeByFlowField;

    /** Edges from the {@link FlowNode} to the {@link FlowOutputStepNode}s. */
    private final Collection<Edge> flowToOutputStepEdges;
    /** Edges from the {@link FlowNode} to the {@link FlowOutputFieldNode}s. */
    private final Collection<Edge> flowToOutputFieldEdges;
    /** Edges from {@link FlowOutputStepNode}s to {@link FlowOutputFieldNode}s. */
    private final Collection<Edge> flowOutputStepToOutputFieldEdges;
    /** Edges from {@link FlowOutputFieldNode}s to field nodes. */
    private final Collection<Edge> flowOutputFieldToFieldEdges;
    /** Edges from {@link FlowOutputFieldNode}s to column nodes. */
    private final Collection<Edge> flowOutputFieldToColumnEdges;

    /**
     * All four arguments must be non-null. Steps must be processed before fields, because both
     * field loops need the step owner map.
     */
    public FlowOutputSubgraphlet(final FlowNode flowNode,
                                 final Collection<FlowOutputStep> flowOutputSteps,
                                 final Collection<FlowField> datasourceOutputFields,
                                 final Collection<FlowField> fileAndDatabaseOutputFields) {
        Preconditions.checkNotNull(flowNode);
        Preconditions.checkNotNull(flowOutputSteps);
        Preconditions.checkNotNull(datasourceOutputFields);
        Preconditions.checkNotNull(fileAndDatabaseOutputFields);

        // The sizes below are only initial capacity hints for the lists and maps.
        final int numSteps = flowOutputSteps.size();

        // Initialize step nodes and edges
        flowOutputStepNodes = new ArrayList<>(numSteps);
        flowToOutputStepEdges = new ArrayList<>(numSteps);

        final int numFields = datasourceOutputFields.size();
        final int numColumns = fileAndDatabaseOutputFields.size();

        // Each kept field adds at most one entry per field structure, so the combined count bounds
        // them; for example, 3 datasource fields and 2 file or database fields give 5.
        final int numFieldsAndColumns = numFields + numColumns;

        // Maps each output field ID to the step that lists it. It is filled by the step loop and
        // read by both field loops; if two steps list the same ID, the later step replaces the
        // earlier one.
        final Map<String, FlowOutputStepNode> flowOutputStepNodeByOutputFieldId =
                new HashMap<>(numFieldsAndColumns);

        // Build step nodes and edges
        for (final FlowOutputStep flowOutputStep : flowOutputSteps) {
            // The step node's ID is computed from the step ID together with the flow node's ID.
            final FlowOutputStepNode flowOutputStepNode =
                    FlowOutputStepNode.from(flowOutputStep, flowNode.getId());
            flowOutputStepNodes.add(flowOutputStepNode);
            // Exactly one flow-to-step edge per step, whether or not the step owns any kept field.
            flowToOutputStepEdges.add(flowNode.edgeTo(flowOutputStepNode, FLOW_TO_OUTPUT_STEPS_EDGE_LABEL));

            for (final String outputFieldId : flowOutputStep.getOutputFieldIds()) {
                // Each ID the step declares as its output is registered to this step node.
                flowOutputStepNodeByOutputFieldId.put(outputFieldId, flowOutputStepNode);
            }
        }

        // Initialize node and edge structures for all nodes built from a {@link FlowField}
        flowOutputFieldNodeByFlowFieldId = new HashMap<>(numFieldsAndColumns);
        flowOutputFieldNodeByFlowField = new HashMap<>(numFieldsAndColumns);
        // One flow-to-field edge per kept field, summed over both field loops.
        flowToOutputFieldEdges = new ArrayList<>(numFieldsAndColumns);
        // Edges from {@link FlowOutputStepNode} to {@link FlowOutputFieldNode}
        flowOutputStepToOutputFieldEdges = new ArrayList<>(numFieldsAndColumns);
        // Edges from {@link FlowOutputFieldNode} to field nodes
        flowOutputFieldToFieldEdges = new ArrayList<>(numFields);
        // Edges from {@link FlowOutputFieldNode} to column nodes
        flowOutputFieldToColumnEdges = new ArrayList<>(numColumns);

        /* Datasource fields */
        for (final FlowField flowField : datasourceOutputFields) {
            final String flowFieldId = flowField.getFieldId();
            // A field that no step lists gets no node, no edges and no lookup entry; it is only
            // logged.
            if (!flowOutputStepNodeByOutputFieldId.containsKey(flowFieldId)) {
                LOGGER.info("no nodes or edges created for output field ID {} in flow LUID {}", flowFieldId, flowNode.luid);
                continue;
            }

            final FlowOutputStepNode flowOutputStepNode =
                    flowOutputStepNodeByOutputFieldId.get(flowFieldId);
            // The field node is built from the owning step's node ID and is typed as a datasource
            // output field.
            final FlowOutputFieldNode flowOutputFieldNode =
                    FlowOutputFieldNode.from(
                            flowField,
                            flowOutputStepNode.getId(),
                            FlowOutputFieldNode.ContentType.FlowFieldOutputField);

            // Setup up nodes
            flowOutputFieldNodeByFlowFieldId.put(flowFieldId, flowOutputFieldNode);
            // Registering under both keys lets callers find the node by ID or by FlowField.
            flowOutputFieldNodeByFlowField.put(flowField, flowOutputFieldNode);

            // Setup edges
            flowToOutputFieldEdges.add(
                    flowNode.edgeTo(flowOutputFieldNode, FLOW_TO_OUTPUT_FIELDS_EDGE_LABEL));
            // The step that owns the field gets an edge to it, alongside the flow's own edge.
            flowOutputStepToOutputFieldEdges.add(
                    flowOutputStepNode.edgeTo(flowOutputFieldNode, STEP_TO_OUTPUT_FIELDS_EDGE_LABEL));

            // A null edge means the connection had no datasource URI. The field node and its two
            // other edges are still kept; only the outward link is missing.
            final Edge edge = getFlowOutputFieldToFieldEdge(flowField.getConnection(), flowOutputFieldNode);
            if (edge != null) {
                // Create edges between this {@link FlowOutputFieldNode} and field nodes
                flowOutputFieldToFieldEdges.add(edge);
            } else {
                LOGGER.info(
                        "no flow output field to field edge created for flow output field node ID {}",
                        flowOutputFieldNode.getId());
            }
        }

        /* File and database fields */
        for (final FlowField flowField : fileAndDatabaseOutputFields) {
            // Same steps as the datasource loop, but the nodes are typed as column output fields
            // and link to column nodes instead of field nodes.
            final String flowFieldId = flowField.getFieldId();
            if (!flowOutputStepNodeByOutputFieldId.containsKey(flowFieldId)) {
                LOGGER.info("no nodes or edges created for output field ID {} in flow LUID {}", flowFieldId, flowNode.luid);
                continue;
            }

            final FlowOutputStepNode flowOutputStepNode =
                    flowOutputStepNodeByOutputFieldId.get(flowFieldId);
            final FlowOutputFieldNode flowOutputFieldNode =
                    FlowOutputFieldNode.from(
                            flowField,
                            flowOutputStepNode.getId(),
                            FlowOutputFieldNode.ContentType.FlowColumnOutputField);

            // Setup up nodes
            flowOutputFieldNodeByFlowFieldId.put(flowFieldId, flowOutputFieldNode);
            flowOutputFieldNodeByFlowField.put(flowField, flowOutputFieldNode);

            // Setup edges
            flowToOutputFieldEdges.add(
                    flowNode.edgeTo(flowOutputFieldNode, FLOW_TO_OUTPUT_FIELDS_EDGE_LABEL));
            flowOutputStepToOutputFieldEdges.add(
                    flowOutputStepNode.edgeTo(flowOutputFieldNode, STEP_TO_OUTPUT_FIELDS_EDGE_LABEL));

            // Null when the connection has no column URI; the node is kept and the gap is logged.
            final Edge edge = getFlowOutputFieldToColumnEdge(flowField.getConnection(), flowOutputFieldNode);
            if (edge != null) {
                // Create edges between this {@link FlowOutputFieldNode} and column nodes
                flowOutputFieldToColumnEdges.add(edge);
            } else {
                LOGGER.info(
                        "no flow output field to column edge created for flow output field node ID {}",
                        flowOutputFieldNode.getId());
            }
        }
    }

    /**
     * True only for field IDs that survived the step-ownership check in the constructor.
     */
    public boolean containsFlowOutputFieldNode(final String outputFieldId) {
        return flowOutputFieldNodeByFlowFieldId.containsKey(outputFieldId);
    }

    public boolean containsFlowOutputFieldNode(final FlowField outputField) {
        return flowOutputFieldNodeByFlowField.containsKey(outputField);
    }

    /**
     * Returns null for IDs that were skipped or never seen.
     */
    public FlowOutputFieldNode getFlowOutputFieldNode(final String outputFieldId) {
        return flowOutputFieldNodeByFlowFieldId.get(outputFieldId);
    }

    public FlowOutputFieldNode getFlowOutputFieldNode(final FlowField outputField) {
        return flowOutputFieldNodeByFlowField.get(outputField);
    }

    /**
     * Returns a fresh list copied from the map keys, so changes to it do not touch this object;
     * its order follows HashMap iteration and is not fixed.
     */
    public Iterable<FlowField> getOutputFields() {
        return new ArrayList<>(flowOutputFieldNodeByFlowField.keySet());
    }

    @Override
    public Stream<ContentNode> getNodeStream() {
        // Step nodes come first, then field nodes, each converted to ContentNode every time this
        // is called.
        return Stream.concat(
                flowOutputStepNodes.stream(),
                flowOutputFieldNodeByFlowFieldId.values().stream()
        ).map(AbstractContentNode::toContentNode);
    }

    @Override
    public Stream<Edge> getEdgeStream() {
        // Edges come in a fixed group order: flow-to-step, flow-to-field, step-to-field,
        // field-to-field, then field-to-column.
        return Streams.concat(
                flowToOutputStepEdges.stream(),
                flowToOutputFieldEdges.stream(),
                flowOutputStepToOutputFieldEdges.stream(),
                flowOutputFieldToFieldEdges.stream(),
                flowOutputFieldToColumnEdges.stream()
        );
    }

    /**
     * Returns null when the datasource URI is null. Otherwise the target ID comes from the
     * published datasource node ID and a field name. The physical field name is preferred; if it
     * is null, the plain field name is used. For example, a null physical name and the field name
     * "Sales" give a field node ID computed from "Sales" and the datasource node ID.
     */
    static Edge getFlowOutputFieldToFieldEdge(final FlowConnection flowConnection, final FlowOutputFieldNode flowOutputFieldNode) {
        final String datasourceUri = flowConnection.getDatasourceUri();
        if (datasourceUri == null) {
            return null;
        }

        final UUID datasourceNodeId = NodeIdCalculator.calculatePublishedDatasourceNodeId(datasourceUri);
        String fieldName = flowConnection.getPhysicalFieldName();
        if (fieldName == null) {
            fieldName = flowConnection.getFieldName();
        }

        final UUID fieldNodeId = NodeIdCalculator.calculateFieldNodeId(fieldName, datasourceNodeId.toString());
        return flowOutputFieldNode.edgeTo(fieldNodeId.toString(), COLUMN_FIELD_NODE_TYPE, FIELD_TO_FIELD_EDGE_LABEL);
    }

    /**
     * Returns null when the column URI is null; otherwise the edge points at a node of type
     * "Column" whose ID is computed from the URI alone.
     */
    static Edge getFlowOutputFieldToColumnEdge(final FlowConnection flowConnection, final FlowOutputFieldNode flowOutputFieldNode) {
        final String columnUri = flowConnection.getColumnUri();

        if (columnUri == null) {
            return null;
        }

        final String columnNodeId = NodeIdCalculator.calculateColumnNodeId(columnUri).toString();
        return flowOutputFieldNode.edgeTo(columnNodeId, "Column", FIELD_TO_COLUMN_EDGE_LABEL);
    }
}
