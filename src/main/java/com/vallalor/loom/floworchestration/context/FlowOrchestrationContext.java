/*
 * Gathers what one orchestrated flow run needs, either from a FlowRunSpecContext sent by the
 * server or from values passed in directly. The first constructor copies the output step ids and
 * parameter overrides into new collections, flattens each connection's parameters into a
 * name-to-value map keyed by connection id, and records for each output step whether it runs
 * incrementally. The second constructor keeps the caller's map and list as given and leaves the
 * overrides and incremental flags empty and immutable. The connection map, publishing URLs,
 * orchestration id and document stay settable, so later steps of a run can fill them in.
 */
package com.vallalor.loom.floworchestration.context;

import com.vallalor.flow.FlowRunSpecContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;

import com.elverel.domain.content.protobuf.Connection;
import com.elverel.domain.content.protobuf.ConnectionParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What one orchestrated run of a flow works from: the flow (its package in the registry, or the
 * document itself), its owner, the output steps to run, the parameter overrides, whether each
 * output runs incrementally, and the connections' attributes as the server holds them.
 */
public class FlowOrchestrationContext {

    /**
     * Maps a connection id to that connection's parameter names and values. The field is not final
     * because setConnectionInfoMap can replace the whole map.
     */
    private Map<String, Map<String, String>> connectionInfoMap;
    private final List<String> outputStepIds;
    private final Long flowUserId;
    private final String flowName;
    private final String flowPackageLocationId;
    private final String hyperDecryptionKey;
    private final Long flowRunSpecId;
    private final Map<String, String> parameterOverrides;
    /**
     * Maps an output step id to whether that step runs incrementally. It is empty and immutable
     * when the second constructor builds the context.
     */
    private final Map<String, Boolean> isIncrementalMap;
    /**
     * Starts as an empty mutable map, so the getter returns null only if a caller sets null.
     */
    private Map<String, String> publishingServerUrls = new HashMap<>();
    /**
     * This field and loomDoc stay null until their setters are called, because neither constructor
     * assigns them.
     */
    private UUID orchestrationId;
    private LoomDoc loomDoc;

    public FlowOrchestrationContext(FlowRunSpecContext flowRunSpecContext) {
        this.connectionInfoMap = toConnectionInfoMap(flowRunSpecContext.getConnections());
        // Copies the spec's list into a new ArrayList, so later changes to either list do not show
        // in the other.
        this.outputStepIds = new ArrayList<>(flowRunSpecContext.getOutputStepIds());
        this.flowUserId = flowRunSpecContext.getOwnerId();
        this.flowName = flowRunSpecContext.getFlowName();
        this.flowPackageLocationId = flowRunSpecContext.getFlowDataId();
        this.hyperDecryptionKey = flowRunSpecContext.getHyperDecryptionKey();
        this.flowRunSpecId = flowRunSpecContext.getFlowRunSpecId();
        // Copying into a new HashMap keeps this context's overrides separate from the spec's map.
        this.parameterOverrides = new HashMap<>(flowRunSpecContext.getParameterOverrideValues());
        this.isIncrementalMap = new HashMap<>();
        // A step with no entry in the spec's output-step params map gets no entry here either, so
        // getIsIncrementalMap().get(id) returns null for it, not false.
        flowRunSpecContext.getFlowRunSpecOutputStepParamsMap()
                .forEach((outputStepId, param) -> isIncrementalMap.put(outputStepId, param.getIsIncremental()));
    }

    public FlowOrchestrationContext(Map<String, Map<String, String>> connectionInfoMap,
                                    List<String> outputStepIds,
                                    Long flowUserId,
                                    String flowName,
                                    String flowPackageLocationId,
                                    String hyperDecryptionKey) {
        // Keeps the caller's map and list by reference, so any changes the caller makes later show
        // through this context.
        this.connectionInfoMap = connectionInfoMap;
        this.outputStepIds = outputStepIds;
        this.flowUserId = flowUserId;
        this.flowName = flowName;
        this.flowPackageLocationId = flowPackageLocationId;
        this.hyperDecryptionKey = hyperDecryptionKey;
        // With no run spec, flowRunSpecId is null. The overrides and incremental flags are
        // Collections.emptyMap, which throws UnsupportedOperationException on put.
        this.flowRunSpecId = null;
        this.parameterOverrides = Collections.emptyMap();
        this.isIncrementalMap = Collections.emptyMap();
    }

    /**
     * A parameter name repeated within one connection keeps its last value, and a repeated
     * connection id keeps the last connection's attributes. For example, connection c1 with host=a
     * and port=1 becomes {c1={host=a, port=1}}.
     */
    private static Map<String, Map<String, String>> toConnectionInfoMap(List<Connection> connections) {
        Map<String, Map<String, String>> result = new HashMap<>();
        for (Connection connection : connections) {
            Map<String, String> attributes = new HashMap<>();
            for (ConnectionParam param : connection.getConnectionParamsList()) {
                attributes.put(param.getName(), param.getValue());
            }
            result.put(connection.getId(), attributes);
        }
        return result;
    }

    /** Sets the site attribute of every connection the server described to the given site. */
    public void updateConnectionMapSiteId(long siteId) {
        // Writes into each inner map in place and adds no connections. With siteId 7, every
        // attributes map gets site=7, which replaces any earlier site value. Maps supplied through
        // the second constructor or the setter must accept put.
        connectionInfoMap.values().forEach(attributes -> attributes.put("site", String.valueOf(siteId)));
    }

    public Map<String, Map<String, String>> getConnectionInfoMap() {
        return connectionInfoMap;
    }

    public void setConnectionInfoMap(Map<String, Map<String, String>> connectionInfoMap) {
        this.connectionInfoMap = connectionInfoMap;
    }

    public List<String> getOutputStepIds() {
        return outputStepIds;
    }

    public Long getFlowUserId() {
        return flowUserId;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFlowPackageLocationId() {
        return flowPackageLocationId;
    }

    public String getHyperDecryptionKey() {
        return hyperDecryptionKey;
    }

    public Long getFlowRunSpecId() {
        return flowRunSpecId;
    }

    public Map<String, String> getParameterOverrides() {
        return parameterOverrides;
    }

    public Map<String, Boolean> getIsIncrementalMap() {
        return isIncrementalMap;
    }

    public Map<String, String> getPublishingServerUrls() {
        return publishingServerUrls;
    }

    public void setPublishingServerUrls(Map<String, String> publishingServerUrls) {
        this.publishingServerUrls = publishingServerUrls;
    }

    public UUID getOrchestrationId() {
        return orchestrationId;
    }

    public void setOrchestrationId(UUID orchestrationId) {
        this.orchestrationId = orchestrationId;
    }

    public LoomDoc getLoomDoc() {
        return loomDoc;
    }

    public void setLoomDoc(LoomDoc loomDoc) {
        this.loomDoc = loomDoc;
    }
}
