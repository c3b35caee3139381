/*
 * Builds telemetry event payloads for output nodes: one "run started" list for each output node
 * run in a batch compile, and one "run completed" list for each entry in the flow state's output
 * row counts. The start path keeps the document's output-type nodes, narrows them by the request's
 * run-to node specifiers, and then builds one payload per node. Each payload takes IDs from the
 * flow state and the document, the connection class and refresh options from the document, and
 * field counts from the flow metadata's schema map. String values pass through LtApprovedString
 * converters before they are added. A null node, or a null flow or node ID in the completed
 * builder, throws IllegalArgumentException.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.EndpointMetadata;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.schema.FlowNodeMetadata;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutputNodeTelemetryUtils {

    /**
     * Used only by convertToUuid, to warn when an ID string cannot be parsed.
     */
    static Logger logger = LoggerFactory.getLogger(OutputNodeTelemetryUtils.class);

    /**
     * Reported when a node has no refresh options or its options carry no operation type; it still
     * passes through the LtApprovedString converters.
     */
    static final String UNDEFINED_OUTPUT_OPERATION_TYPE = "undefined";
    /**
     * Key looked up in the previous-endpoint maps and output-intermediate-field maps; entries
     * stored under any other key are not counted.
     */
    static final String defaultFlowNodeMetadataKey = "Default";

    /**
     * Creates the payloads for the output node operation start event type with the specified parameters
     *
     * @param state                The flow state. Contains the flow Id.
     * @param fullFlowMetadata     The metadata associated with the nodes in the flow.
     * @param flowRequestMsg       The FlowRequestMsg associated with the flow run. Contains the doc.
     */
    public static List<List<LtEventPayloadEntry>>
    getOutputNodeRunStartedTelemetryPayloads(final FlowState state,
                                             final FullFlowMetadata fullFlowMetadata,
                                             final FlowRequestMsg flowRequestMsg) throws InvalidMaestroDocumentException {

        final List<List<LtEventPayloadEntry>> payloads = new ArrayList<>();
        // A null request, or any compilation mode other than Batch, returns an empty list, so no
        // start events are built for non-batch runs.
        if (flowRequestMsg != null) {
            final CompilationMode compilationMode = flowRequestMsg.getCompMode();
            if (compilationMode != null && compilationMode.equals(CompilationMode.Batch)) {
                final List<Node> outputNodes = getOutputNodes(flowRequestMsg.getDoc().getAllNodes());
                // Example: with output nodes A and B and one RunToNode specifier naming B, only B
                // gets a payload.
                final List<Node> outputNodesBeingRun = getNodesBeingRun(outputNodes, flowRequestMsg.getRunToSpecifiers());
                for(Node node : outputNodesBeingRun) {
                    final List<LtEventPayloadEntry> payload =
                            getOutputNodeRunStartedTelemetryPayloadForNode(node, state, fullFlowMetadata, flowRequestMsg);
                    payloads.add(payload);
                }
            }
        }
        return payloads;
    }

    @VisibleForTesting
    public static List<LtEventPayloadEntry>
    getOutputNodeRunStartedTelemetryPayloadForNode(final Node node,
                                             final FlowState state,
                                             final FullFlowMetadata fullFlowMetadata,
                                             final FlowRequestMsg flowRequestMsg) throws InvalidMaestroDocumentException {
        // The node is required because its ID and class are read unconditionally below; the other
        // arguments may be null and only leave their entries at the defaults.
        if (node == null) {
            throw new IllegalArgumentException("node must be specified");
        }

        // Parameters for the payload
        UUID flowId = null;
        UUID documentId = null;
        // An unparsable node ID becomes null and is still emitted as a null nodeId entry.
        final UUID nodeId = convertToUuid(node.getId());
        final String nodeType = node.getClass().getName();
        // Defaults apply when the request, document or metadata is null: an empty connection
        // class, the undefined operation types, false for incremental default, zero counts and no
        // datatype entries.
        String dbclass = "";
        String outputOperationType = UNDEFINED_OUTPUT_OPERATION_TYPE;
        String incrementalOutputOperationType = UNDEFINED_OUTPUT_OPERATION_TYPE;
        boolean isIncrementalDefault = false;
        int incomingFlowFields = 0;
        int fieldsBeingWritten = 0;
        List<LtEventPayloadEntry> datatypeFieldsBeingWritten = new ArrayList<>();

        // Get output parameters
        if (state != null) {
            flowId = state.uuid;
        }
        if (flowRequestMsg != null) {
            final LoomDoc loomDoc = flowRequestMsg.getDoc();
            if (loomDoc != null) {
                documentId = convertToUuid(loomDoc.getDocumentId());
                // Only database-write nodes can yield a non-empty class; the checked document
                // exception from this lookup propagates to the caller.
                dbclass = getDbclassForNode(node, loomDoc);
                final OutputRefreshOptions outputRefreshOptions = getOutputRefreshOptionsForNode(node, loomDoc);
                if (outputRefreshOptions != null) {
                    outputOperationType = getOutputOperationType(outputRefreshOptions);
                    incrementalOutputOperationType = getIncrementalOutputOperationType(outputRefreshOptions);
                    isIncrementalDefault = outputRefreshOptions.isIncrementalDefault();
                }
            }
        }
        if (fullFlowMetadata != null) {
            // The incoming count comes from the upstream node's default output field list, while
            // the written count and datatype entries come from this node's own list.
            final List<Integer> incomingFields = getIncomingFieldIndicesForNode(node, fullFlowMetadata);
            incomingFlowFields = incomingFields.size();
            final List<IntermediateField> outgoingFields = getOutgoingFieldsForNode(node, fullFlowMetadata);
            fieldsBeingWritten = outgoingFields.size();
            datatypeFieldsBeingWritten = getDatatypeFieldsBeingWrittenPayloadForFields(outgoingFields);
        }

        // The ten fixed entries always appear in this order; one entry per datatype follows, in
        // hash-map iteration order.
        List<LtEventPayloadEntry> payload = new ArrayList<>();
        payload.add(new LtEventPayloadEntry("documentId", documentId));
        payload.add(new LtEventPayloadEntry("flowId", flowId));
        payload.add(new LtEventPayloadEntry("nodeId", nodeId));
        payload.add(new LtEventPayloadEntry("nodeType", LtApprovedString.GetNodeType(nodeType)));
        payload.add(new LtEventPayloadEntry("dbClass", LtApprovedString.GetOutputConnectionClassName(dbclass)));
        payload.add(new LtEventPayloadEntry("outputOperationType", LtApprovedString.GetOutputOperationType(outputOperationType)));
        payload.add(new LtEventPayloadEntry("incrementalOutputOperationType", LtApprovedString.GetIncrementalOutputOperationType(incrementalOutputOperationType)));
        payload.add(new LtEventPayloadEntry("isIncrementalDefault", isIncrementalDefault));
        payload.add(new LtEventPayloadEntry("incomingFlowFields", incomingFlowFields));
        payload.add(new LtEventPayloadEntry("fieldsBeingWritten", fieldsBeingWritten));
        payload.addAll(datatypeFieldsBeingWritten);

        return payload;
    }

    /**
     * Creates the payloads for the output node operation completed event type with the specified parameters
     *
     * @param state  The flow state.
     */
    static List<List<LtEventPayloadEntry>> getOutputNodeRunCompletedTelemetryPayloads(final FlowState state) {
        final List<List<LtEventPayloadEntry>> payloads = new ArrayList<>();
        // The state, its status and the row-count holder must all be non-null; otherwise no
        // payloads are built.
        if (state != null && state.status != null && state.status.outputRowCounts != null) {
            final UUID flowId = state.uuid;
            final OutputRowCounts outputRowCounts = state.status.outputRowCounts;
            if(!outputRowCounts.outputRowCounts.isEmpty()) {
                for(Map.Entry<String, OutputRowCounts.OutputRowCount> outputRowEntry : outputRowCounts.outputRowCounts.entrySet()) {
                    final OutputRowCounts.OutputRowCount nodeInfo = outputRowEntry.getValue();
                    // Map keys are node ID strings, and an unparsable key becomes null, which
                    // makes the per-node builder throw. A null state UUID has the same effect for
                    // every entry.
                    final UUID nodeId = convertToUuid(outputRowEntry.getKey());
                    final List<LtEventPayloadEntry> payload = getOutputNodeRunCompletedTelemetryPayloadForNode(flowId, nodeId, nodeInfo);
                    payloads.add(payload);
                }
            }
        }
        return payloads;
    }

    @VisibleForTesting
    public static List<LtEventPayloadEntry> getOutputNodeRunCompletedTelemetryPayloadForNode(
            final UUID flowId,
            final UUID nodeId,
            final OutputRowCounts.OutputRowCount nodeInfo) {

        if (flowId == null) {
            throw new IllegalArgumentException("flow ID must be specified");
        }
        if (nodeId == null) {
            throw new IllegalArgumentException("node ID must be specified");
        }
        if (nodeInfo == null) {
            throw new IllegalArgumentException("node info must be specified");
        }

        // A missing running status is reported as an empty string passed to GetNodeStatus.
        String nodeStatus = "";
        if(nodeInfo.runningStatus != null) {
            nodeStatus = nodeInfo.runningStatus.getRunningStatus();
        }

        List<LtEventPayloadEntry> payload = new ArrayList<>();
        payload.add(new LtEventPayloadEntry("flowId", flowId));
        payload.add(new LtEventPayloadEntry("nodeId", nodeId));
        payload.add(new LtEventPayloadEntry("rowCount", nodeInfo.rowCount));
        // The duration is end minus start; for example, a start of 1000 and an end of 4500 give
        // 3500.
        payload.add(new LtEventPayloadEntry("durationMilliseconds", (nodeInfo.endTime - nodeInfo.startTime)));
        payload.add(new LtEventPayloadEntry("status", LtApprovedString.GetNodeStatus(nodeStatus)));

        return payload;
    }

    /**
     * UUID.fromString throws on null input and on malformed text; both are caught, logged as a
     * warning, and turned into null.
     */
    private static UUID convertToUuid(final String uuid) {
        try {
            return UUID.fromString(uuid);
        } catch (Exception ex) {
            logger.warn(String.format("Unable to convert '%s' to UUID", uuid));
        }
        return null;
    }

    private static List<Node> getOutputNodes(final Map<String, Node> nodes) {
        final List<Node> outputNodes = nodes.values().stream()
                .filter(item -> item.getBaseType().equals(NodeBaseType.output))
                .collect(Collectors.toList());
        return outputNodes;
    }

    /**
     * Null specifiers keep every output node. Otherwise only RunToNode specifiers are used, so a
     * list with no RunToNode entries keeps no nodes at all.
     */
    private static List<Node> getNodesBeingRun(List<Node> nodes, final List<RunToSpecifier> runToSpecifiers) {
        if (runToSpecifiers == null) {
            return nodes;
        }

        final List<String> runToNodeIds = runToSpecifiers.stream()
                .filter(item -> item instanceof RunToNode)
                .map(item -> ((RunToNode)item).getNodeId())
                .collect(Collectors.toList());

        final List<Node> nodesBeingRun = nodes.stream()
                .filter(item -> nodeIsBeingRun(item, runToNodeIds))
                .collect(Collectors.toList());

        return nodesBeingRun;
    }

    /**
     * This is a linear scan of the run-to IDs, true when any of them equals the node's ID.
     */
    private static boolean nodeIsBeingRun(final Node node, final List<String> runToNodeIds) {
        return runToNodeIds.stream().filter(item -> item.equals(node.getId())).findFirst().isPresent();
    }

    /**
     * Only WriteToDatabase nodes carry a connection ID; every other node gets null and so reports
     * an empty connection class.
     */
    private static String getConnectionIdForNode(final Node node) {
        if (node instanceof WriteToDatabase) {
            return ((WriteToDatabase) node).getConnectionId();
        }
        return null;
    }

    /**
     * The connection ID is resolved in the document's connection map, and the connection's
     * attributes are evaluated against the document parameters. The method returns the "class"
     * attribute, or an empty string when the ID, the connection, the attributes or that key is
     * missing.
     */
    private static String getDbclassForNode(final Node node, final LoomDoc doc) throws InvalidMaestroDocumentException {
        final String connectionId = getConnectionIdForNode(node);

        if (connectionId != null) {
            DataConnection connection = doc.getConnections().get(connectionId);
            if (connection != null) {
                final Map<String, String> connectionAttributes = connection.getConnectionAttributes(doc.getParameters());
                if (connectionAttributes != null && connectionAttributes.containsKey("class")) {
                    final String dbclass = connectionAttributes.get("class");
                    return dbclass;
                }
            }
        }

        return "";
    }

    /**
     * Refresh options live in the document's per-node property map under the canonical class name
     * of OutputRefreshOptions. The method returns null when the node has no property map or no
     * entry under that name.
     */
    private static OutputRefreshOptions getOutputRefreshOptionsForNode(
            final Node node, final LoomDoc loomDoc) {

        final String nodeId = node.getId();

        final Map<String, Map<String, NodeProperty>> allNodeProperties = loomDoc.getNodeProperties();
        if (allNodeProperties != null && allNodeProperties.containsKey(nodeId)) {
            final Map<String, NodeProperty> thisNodesProperties = allNodeProperties.get(nodeId);
            final NodeProperty outputRefreshOptionsNodeProperties = thisNodesProperties.get(OutputRefreshOptions.class.getCanonicalName());
            return (OutputRefreshOptions) outputRefreshOptionsNodeProperties;
        }

        return null;
    }

    /**
     * Returns the enum constant's name, such as the value sent as outputOperationType, or the
     * undefined placeholder when none is set.
     */
    private static String getOutputOperationType(final OutputRefreshOptions outputRefreshOptions) {
        final OutputOperationType outputOperationType = outputRefreshOptions.getOutputOperationType();
        if (outputOperationType != null) {
            return outputOperationType.name();
        }
        return UNDEFINED_OUTPUT_OPERATION_TYPE;
    }

    /**
     * The same conversion is applied to the incremental operation type.
     */
    private static String getIncrementalOutputOperationType(final OutputRefreshOptions outputRefreshOptions) {
        final OutputOperationType outputOperationType = outputRefreshOptions.getIncrementalOutputOperationType();
        if (outputOperationType != null) {
            return outputOperationType.name();
        }
        return UNDEFINED_OUTPUT_OPERATION_TYPE;
    }

    /**
     * Follows this node's default previous endpoint to the upstream node's path, then reads that
     * node's default output field indices. Example: the previous endpoint has path P, and P's
     * schema entry maps "Default" to [0, 3, 5], so the incoming count is 3. Any missing link
     * returns an empty list.
     */
    private static List<Integer> getIncomingFieldIndicesForNode(final Node node, final FullFlowMetadata fullFlowMetadata) {
        final Map<String, FlowNodeMetadata> flowNodeMetadatas = fullFlowMetadata.getNodeToSchema();
        if (flowNodeMetadatas != null && flowNodeMetadatas.containsKey(node.getId())) {
            final FlowNodeMetadata flowNodeMetadata = flowNodeMetadatas.get(node.getId());
            final Map<String, EndpointMetadata> previousEndpointMetadata = flowNodeMetadata.getPrevious();
            if (previousEndpointMetadata != null && previousEndpointMetadata.containsKey(defaultFlowNodeMetadataKey)) {
                final EndpointMetadata previousNodeMetadata = previousEndpointMetadata.get(defaultFlowNodeMetadataKey);
                final String previousNodePathString = previousNodeMetadata.nodePath.toString();
                if (flowNodeMetadatas.containsKey(previousNodePathString)) {
                    final FlowNodeMetadata previousFlowNodeMetadata = flowNodeMetadatas.get(previousNodePathString);
                    if (previousFlowNodeMetadata != null) {
                        final Map<String, List<Integer>> outputIntermediateFields = previousFlowNodeMetadata.getOutputIntermediateFields();
                        if (outputIntermediateFields != null && outputIntermediateFields.containsKey(defaultFlowNodeMetadataKey)) {
                            final List<Integer> incomingColumnIndices = outputIntermediateFields.get(defaultFlowNodeMetadataKey);
                            return incomingColumnIndices;
                        }
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Maps this node's default output field indices to positions in the flow-wide intermediate
     * field list. Example: indices [2, 0] give the fields at positions 2 and 0. Indices must lie
     * within that list.
     */
    private static List<IntermediateField> getOutgoingFieldsForNode(final Node node, final FullFlowMetadata fullFlowMetadata) {
        final Map<String, FlowNodeMetadata> flowNodeMetadatas = fullFlowMetadata.getNodeToSchema();
        if (flowNodeMetadatas != null && flowNodeMetadatas.containsKey(node.getId())) {
            final FlowNodeMetadata flowNodeMetadata = flowNodeMetadatas.get(node.getId());
            if (flowNodeMetadata != null) {
                final Map<String, List<Integer>> outputIntermediateFields = flowNodeMetadata.getOutputIntermediateFields();
                if (outputIntermediateFields != null && outputIntermediateFields.containsKey(defaultFlowNodeMetadataKey)) {
                    final List<Integer> columnIndices = outputIntermediateFields.get(defaultFlowNodeMetadataKey);
                    final List<IntermediateField> allFields = fullFlowMetadata.getIntermediateFields();
                    if (allFields != null) {
                        return columnIndices.stream()
                                .map(item -> allFields.get(item))
                                .collect(Collectors.toList());
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Counts the fields per datatype and emits one entry per datatype. Example: string, integer
     * and string give stringFieldsBeingWritten=2 and integerFieldsBeingWritten=1. A null datatype
     * is counted under a null key and formats as "nullFieldsBeingWritten".
     */
    private static List<LtEventPayloadEntry> getDatatypeFieldsBeingWrittenPayloadForFields(final List<IntermediateField> fields) {
        Map<String, Integer> counts = new HashMap<>();

        for (IntermediateField field : fields) {
            final String datatype = field.getDatatype();
            int newCount = counts.containsKey(datatype)
                    ? counts.get(datatype) + 1
                    : 1;
            counts.put(datatype, newCount);
        }

        final List<LtEventPayloadEntry> entries = counts.entrySet().stream()
                .map(entry -> new LtEventPayloadEntry(String.format("%sFieldsBeingWritten", entry.getKey()), entry.getValue()))
                .collect(Collectors.toList());

        return entries;
    }
}
