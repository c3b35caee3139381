/*
 * Rewrites every connection id in a LoomDoc, and the keys of a per-connection info map, into ids
 * scoped to one flow orchestration by appending "#" and the orchestration id.
 * updateConnectionIdsToFlowRuntimeConnectionIds first builds an old-to-new id map from the
 * document's connection id list. It then walks the document's connections, id list and nodes,
 * including nodes inside containers and prediction settings, and finally rekeys the info map,
 * keeping both results in fields for the getters. The same map also answers reverse lookups from a
 * runtime id back to its original id.
 */
package com.vallalor.loom.floworchestration.utils;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionSettings;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforcePredictionSettings;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;
import com.vallalor.loom.floworchestration.exceptions.FlowRuntimeConnectionIdNotFoundException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowRuntimeConnectionIdGenerator {
    private static final Logger logger = LoggerFactory.getLogger(FlowRuntimeConnectionIdGenerator.class);
    private final String flowOrchestrationId;
    /**
     * Null until generateConnectionIdMap runs; it then holds one entry per distinct id from the
     * document's connection id list, and every id rewrite looks up here.
     */
    private Map<String, String> oldConnectionIdToNewConnectionIdMap;

    /**
     * Same object as the LoomDoc passed in, because updateLoomDoc edits it in place; null until an
     * update has run.
     */
    private LoomDoc updatedLoomDoc;
    /**
     * A new map built by updateConnectionInfoMap; null until an update has run.
     */
    private Map<String, Map<String, String>> updatedConnectionInfoMap;

    public FlowRuntimeConnectionIdGenerator(String flowOrchestrationId) {
        this.flowOrchestrationId = flowOrchestrationId;
        this.oldConnectionIdToNewConnectionIdMap = null;
        this.updatedLoomDoc = null;
        this.updatedConnectionInfoMap = null;
    }

    public LoomDoc getUpdatedLoomDoc() {
        return updatedLoomDoc;
    }

    public Map<String, Map<String, String>> getUpdatedConnectionInfoMap() {
        return updatedConnectionInfoMap;
    }

    /**
     * Replaces the connection ids in the loom doc and the keys of the connection info map with flow runtime
     * connection ids.
     */
    public void updateConnectionIdsToFlowRuntimeConnectionIds(
            LoomDoc originalLoomDoc,
            Map<String, Map<String, String>> originalConnectionInfoMap)
            throws FlowRuntimeConnectionIdNotFoundException {
        // The id map must exist before either update step, and it is read from getConnectionIds
        // before updateLoomDoc replaces that list. If a connection key or node connection id is
        // missing from the list, the exception propagates with the document already partly
        // rewritten and neither result field assigned.
        generateConnectionIdMap(originalLoomDoc.getConnectionIds());
        this.updatedLoomDoc = updateLoomDoc(originalLoomDoc);
        this.updatedConnectionInfoMap = updateConnectionInfoMap(originalConnectionInfoMap);
    }

    public Collection<String> getFlowRuntimeConnectionIds() {
        return this.oldConnectionIdToNewConnectionIdMap.values();
    }

    /**
     * Scans the map for the entry whose value matches; values are distinct because each is its key
     * plus the same suffix. "a#run1" gives back "a", and with no match or before any update the
     * argument is returned unchanged.
     */
    public String getOriginalConnectionId(String flowRuntimeConnectionId) {
        if (this.oldConnectionIdToNewConnectionIdMap != null) {
            for (Map.Entry<String, String> entry : this.oldConnectionIdToNewConnectionIdMap.entrySet()) {
                if (entry.getValue().equals(flowRuntimeConnectionId)) {
                    return entry.getKey();
                }
            }
        }
        return flowRuntimeConnectionId;
    }

    /**
     * Maps each distinct connection id to "connectionId#flowOrchestrationId", warning about duplicated ids.
     */
    private void generateConnectionIdMap(final List<String> originalConnectionIds) {
        // Counting occurrences yields the distinct ids as keys and the repeats as counts above 1
        // in one pass; ["a","b","a"] gives {a=2, b=1}.
        final Map<String, Long> originalConnectionIdsCounter = originalConnectionIds.stream()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));

        final Set<String> uniqueOriginalConnectionIds = originalConnectionIdsCounter.keySet();
        // Fewer distinct ids than list entries means at least one repeat, so the filtered list is
        // non-empty; duplicates are only logged, never rejected.
        if (uniqueOriginalConnectionIds.size() < originalConnectionIds.size()) {
            final List<String> duplicatedConnectionIds = originalConnectionIdsCounter.entrySet().stream()
                    .filter(entry -> entry.getValue() > 1)
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());
            assert (duplicatedConnectionIds.size() > 0);
            logger.warn("Duplicated connection IDs {} found in flow run {}",
                    String.join(",", duplicatedConnectionIds), this.flowOrchestrationId);
        }

        // Each distinct id maps to "<id>#<orchestration id>", so with "run1" the ids above become
        // a→"a#run1" and b→"b#run1"; building from the key set keeps toMap free of duplicate keys.
        this.oldConnectionIdToNewConnectionIdMap = uniqueOriginalConnectionIds.stream()
                .collect(Collectors.toMap(
                        connectionId -> connectionId,
                        connectionId -> String.format("%s#%s", connectionId, this.flowOrchestrationId)));
    }

    /**
     * Turns a miss in the id map into FlowRuntimeConnectionIdNotFoundException carrying the id, so
     * every rewrite stops on an id that was not in the document's connection id list.
     */
    private String getFlowRuntimeConnectionId(String originalConnectionId)
            throws FlowRuntimeConnectionIdNotFoundException {
        final String flowRuntimeConnectionId = oldConnectionIdToNewConnectionIdMap.getOrDefault(originalConnectionId, null);
        if (flowRuntimeConnectionId == null) {
            throw new FlowRuntimeConnectionIdNotFoundException(new ServerStatusInfo(
                    new TableauErrorCode(-93701938),
                    TableauErrorSource.Content,
                    TableauStatusCode.INVALID_ARGUMENT),
                    originalConnectionId);
        }
        return flowRuntimeConnectionId;
    }

    private LoomDoc updateLoomDoc(final LoomDoc loomDoc) throws FlowRuntimeConnectionIdNotFoundException {
        // 1. Map<String, DataConnection> connections
        Map<String, DataConnection> oldConnections = loomDoc.getConnections();
        // The map is rebuilt under the new keys and each DataConnection also gets the new id, so
        // key and object agree.
        Map<String, DataConnection> updatedConnections = new HashMap<>();
        for (Map.Entry<String, DataConnection> e : oldConnections.entrySet()) {
            String oldConnectionId = e.getKey();
            DataConnection dataConnection = e.getValue();
            String flowRuntimeConnectionId = getFlowRuntimeConnectionId(oldConnectionId);
            dataConnection.setId(flowRuntimeConnectionId);
            updatedConnections.put(flowRuntimeConnectionId, dataConnection);
        }
        loomDoc.setConnections(updatedConnections);

        // 2. List<String> connectionIds
        List<String> oldConnectionIds = loomDoc.getConnectionIds();
        // Repeats in the list stay, each mapped to the same new id: ["a","b","a"] becomes
        // ["a#run1","b#run1","a#run1"].
        List<String> updatedConnectionIds = new ArrayList<>();
        for (String oldConnectionId : oldConnectionIds) {
            String flowRuntimeConnectionId = getFlowRuntimeConnectionId(oldConnectionId);
            updatedConnectionIds.add(flowRuntimeConnectionId);
        }
        loomDoc.setConnectionIds(updatedConnectionIds);

        // 3. Map<String, Node> nodes (connection details)
        Map<String, Node> oldNodes = loomDoc.getNodes();
        Map<String, Node> updatedNodes = new HashMap<>();
        for (Map.Entry<String, Node> e : oldNodes.entrySet()) {
            String nodeId = e.getKey();
            Node node = e.getValue();
            // Nodes nested in a Container are rewritten into a fresh map that replaces the
            // container's own; the container then goes through the same per-node step so it stays
            // in the top-level map.
            if (node instanceof Container) {
                Container container = (Container) node;
                Map<String, Node> oldNodesInContainer = container.getLoomContainer().getNodes();
                Map<String, Node> updatedNodesInContainer = new HashMap<>();
                for (Map.Entry<String, Node> containerEntry : oldNodesInContainer.entrySet()) {
                    String nodeIdFromContainer = containerEntry.getKey();
                    Node nodeFromContainer = containerEntry.getValue();
                    setConnectionIdForNode(updatedNodesInContainer, nodeIdFromContainer, nodeFromContainer);
                }
                container.getLoomContainer().setNodes(updatedNodesInContainer);
            }
            setConnectionIdForNode(updatedNodes, nodeId, node);
        }
        loomDoc.setNodes(updatedNodes);

        return loomDoc;
    }

    /**
     * Rewrites in place the connection id held by an input, database-write or prediction node,
     * then stores the node under its unchanged node id; nodes of other types are carried across
     * untouched.
     */
    private void setConnectionIdForNode(Map<String, Node> updatedNodes, String nodeId, Node node)
            throws FlowRuntimeConnectionIdNotFoundException {
        if (node instanceof InputNode) {
            InputNode inputNode = (InputNode) node;
            String oldConnectionId = inputNode.getConnectionId();
            String flowRuntimeConnectionId = getFlowRuntimeConnectionId(oldConnectionId);
            inputNode.setConnectionId(flowRuntimeConnectionId);
        } else if (node instanceof WriteToDatabase) {
            WriteToDatabase outputNode = (WriteToDatabase) node;
            String oldConnectionId = outputNode.getConnectionId();
            String flowRuntimeConnectionId = getFlowRuntimeConnectionId(oldConnectionId);
            outputNode.setConnectionId(flowRuntimeConnectionId);
        } else if (node instanceof PredictionNode) {
            rewritePredictionNode((PredictionNode) node);
        } else if (node instanceof SuperPredictionNode) {
            // The wrapper's action node is handled as a prediction node and its settings rewritten
            // the same way.
            SuperPredictionNode predictionContainer = (SuperPredictionNode) node;
            rewritePredictionNode((PredictionNode) predictionContainer.getActionNode());
        }
        updatedNodes.put(nodeId, node);
    }

    /**
     * Only SalesforcePredictionSettings carry a connection id here; any other settings are left as
     * they are.
     */
    private void rewritePredictionNode(PredictionNode node) throws FlowRuntimeConnectionIdNotFoundException {
        PredictionNode predictionNode = node;
        PredictionSettings settings = predictionNode.getPredictionSettings();
        if (settings instanceof SalesforcePredictionSettings) {
            SalesforcePredictionSettings salesforceSettings = (SalesforcePredictionSettings) settings;
            String oldConnectionId = salesforceSettings.getConnectionId();
            String flowRuntimeConnectionId = getFlowRuntimeConnectionId(oldConnectionId);
            // A new settings object is built from the old one's fields with only the connection id
            // swapped, then set on the node.
            SalesforcePredictionSettings updatedSettings = new SalesforcePredictionSettings(
                    salesforceSettings.getPredictionDefinition(),
                    salesforceSettings.getOutcomeName(),
                    salesforceSettings.getTopPredictors(),
                    salesforceSettings.getTopImprovements(),
                    flowRuntimeConnectionId,
                    salesforceSettings.getFieldMappings());
            predictionNode.setPredictionSettings(updatedSettings);
        }
    }

    /**
     * replace map keys to flowRunTimeConnectionIds
     */
    private Map<String, Map<String, String>> updateConnectionInfoMap(
            final Map<String, Map<String, String>> oldConnectionInfoMap)
            throws FlowRuntimeConnectionIdNotFoundException {
        Map<String, Map<String, String>> updatedConnectionInfoMap = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> e : oldConnectionInfoMap.entrySet()) {
            String originalConnectionId = e.getKey();
            // Keys absent from the id map are kept unchanged, and this check means
            // getFlowRuntimeConnectionId cannot throw here; the inner maps are reused as values.
            if (oldConnectionIdToNewConnectionIdMap.containsKey(originalConnectionId)) {
                updatedConnectionInfoMap.put(getFlowRuntimeConnectionId(originalConnectionId), e.getValue());
            } else {
                updatedConnectionInfoMap.put(originalConnectionId, e.getValue());
            }
        }
        return updatedConnectionInfoMap;
    }
}
