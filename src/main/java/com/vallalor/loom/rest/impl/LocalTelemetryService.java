/*
 * Builds telemetry events for flow starts and completions, document edits, publishing and
 * output-node runs, and hands each payload list to the LoomEmitter singleton along with the
 * caller's edit session. Flow-started and document-updated events share getNodeData, which walks a
 * document's nodes and data connections and returns counts keyed by fully qualified class name,
 * grouped under fixed string keys. The two completion senders emit only when flowHasCompleted
 * accepts the state. startEndeavour reads the license state from the injected licensing service
 * and initializes the emitter's Endeavour client from it. Most senders catch and log every
 * exception, so a telemetry failure does not reach the caller; sendFlowPublishedTelemetry has no
 * such guard.
 */
package com.vallalor.loom.rest.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.SetMultimap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.nativeapi.presmodels.GetLicenseStateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.LicenseStateInfoPresModel;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;
import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.elverel.endeavour.client.LicenseResource;
import com.elverel.endeavour.client.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalTelemetryService implements TelemetryService {
    static Logger logger = LoggerFactory.getLogger(LocalTelemetryService.class);

    /**
     * Read only by startEndeavour; the senders do not use it.
     */
    ILicensingService licensingService;

    public LocalTelemetryService(ILicensingService licensingService) {
        this.licensingService = licensingService;
    }

    /**
     * Reads the compilation mode and document from the request; when the document is null, the
     * breakdown maps stay empty and the document-dependent entries are sent as null.
     */
    @Override
    public void sendFlowStartedTelemetry(final FlowState state, FlowRequestMsg flowRequestMsg, FlowEditSession flowEditSession) {
        try {
            final CompilationMode compilationMode = flowRequestMsg.getCompMode();
            final LoomDoc msgDoc = flowRequestMsg.getDoc();

            Map<String, Integer> nodeCounts = new HashMap<String, Integer>();
            Map<String, Integer> inputNodeNumCols = new HashMap<String, Integer>();
            Map<String, Integer> connections = new HashMap<String, Integer>();
            Map<String, Integer> batchRunCounts = new HashMap<String, Integer>();
            if (msgDoc != null) {
                Map<String, Node> nodes = msgDoc.getNodes();
                Map<String, Map<String, Integer>> nodeData = getNodeData(nodes, msgDoc.getConnections(), msgDoc.getParameters());

                // The three node-type groups are flattened into one breakdown, so if one class
                // name appears in more than one group, the later putAll replaces the earlier count
                // instead of adding to it.
                nodeCounts.putAll(nodeData.get("inputNodeTypes"));
                nodeCounts.putAll(nodeData.get("flowNodeTypes"));
                nodeCounts.putAll(nodeData.get("outputNodeTypes"));
                inputNodeNumCols.putAll(nodeData.get("inputNodeNumCols"));
                connections.putAll(nodeData.get("connections"));

                // The batch counts get the output-node counts so getBatchRunData can fall back to
                // the number of defined outputs when the request names no run-to targets.
                if (compilationMode != null && compilationMode.equals(CompilationMode.Batch)) {
                    batchRunCounts.putAll(getBatchRunData(flowRequestMsg, nodeData.get("outputNodeTypes")));
                }
            }

            // Double-brace initialization: an anonymous ArrayList subclass whose instance
            // initializer fills the entries in a fixed order, reading the final locals state and
            // msgDoc and the effectively final maps above.
            List<LtEventPayloadEntry> payload = new ArrayList<LtEventPayloadEntry>() {{
                UUID flowId = null;
                Integer columnCount = null;
                UUID documentId = null;
                SetMultimap<String, String> errorInfo = null;

                if (state != null) {
                    flowId = state.uuid;
                    // Column count is null when the state has no schema, not zero.
                    columnCount = state.schema == null ? null : state.schema.columnSchema.size();
                    // getErrors dereferences errorInfo directly, so a null state.errorInfo throws
                    // here; the outer catch logs it and no event is emitted.
                    errorInfo = getErrors(state.errorInfo);
                }

                if (msgDoc != null) {
                    try {
                        // A document ID that is not a valid UUID leaves documentId null and only
                        // logs a warning; the event is still sent.
                        documentId = UUID.fromString(msgDoc.getDocumentId());
                    } catch (Exception ex) {
                        logger.warn("Could not parse doc ID to UUID - " + msgDoc.getDocumentId());
                    }
                }

                add(new LtEventPayloadEntry("documentId", documentId));
                add(new LtEventPayloadEntry("flowId", flowId));
                add(new LtEventPayloadEntry("columnCount", columnCount));
                add(new LtEventPayloadEntry("parameterCount", msgDoc != null ? (Integer) msgDoc.getParameters().size() : null));
                add(new LtEventPayloadEntry("compilationMode", compilationMode));
                add(new LtEventPayloadEntry("nodeTypeBreakdown", LtApprovedString.GetNodeInfo(nodeCounts)));
                add(new LtEventPayloadEntry("inputNodeNumCols", LtApprovedString.GetNodeInfo(inputNodeNumCols)));
                add(new LtEventPayloadEntry("connections", LtApprovedString.GetNodeInfo(connections)));
                add(new LtEventPayloadEntry("compilationErrorInfo", LtApprovedString.GetFlowErrorText(errorInfo)));

                // The map is non-empty only in Batch mode with a document present, so these two
                // entries are absent from other events rather than sent as null.
                if (!batchRunCounts.isEmpty()) {
                    add(new LtEventPayloadEntry("outputsRun", batchRunCounts.get("outputsRun")));
                    add(new LtEventPayloadEntry("incrementalOutputsRun", batchRunCounts.get("incrementalOutputsRun")));
                }
            }};

			LoomEmitter.getInstance().emit(LtEventType.FlowStarted, payload, flowEditSession);
        }
        catch(Exception ex)
        {
            logger.error("failed to create flow started telemetry", ex);
        }
    }

    /**
     * True only when every link from state to runningStatus is non-null and the status is neither
     * running nor Initializing nor Waiting; any other non-running status counts as finished.
     */
    private static boolean flowHasCompleted(FlowState state) {
        return state != null &&
                state.status != null &&
                state.status.runningStatus != null &&
                !state.status.runningStatus.isRunning() &&
                state.status.runningStatus != RunningStatus.Initializing &&
                state.status.runningStatus != RunningStatus.Waiting;
    }

    /**
     * May be called while the flow is still in progress; it emits nothing until flowHasCompleted
     * accepts the state.
     */
    @Override
    public void checkStatusAndSendFlowCompleteTelemetry(final FlowState state, FlowEditSession flowEditSession) {
        if (flowHasCompleted(state)) {
            try {
                List<LtEventPayloadEntry> payload = new ArrayList<LtEventPayloadEntry>() {{
                    add(new LtEventPayloadEntry("flowCompletionState", state.status.runningStatus));
                    add(new LtEventPayloadEntry("flowId", state.uuid));
                    // Row total is always sent as zero.
                    add(new LtEventPayloadEntry("totalRow", 0));
                    // flowHasCompleted has already proved state.status non-null, so this check
                    // always takes its first branch.
                    add(new LtEventPayloadEntry("isSampled", state.status != null ? SampledState.toBoolean(state.status.isSampled) : null));
                    add(new LtEventPayloadEntry("flowExecutionErrorInfo", LtApprovedString.GetFlowErrorText(getErrors(state.errorInfo))));
                }};

                if (!state.status.runningStatus.equals(RunningStatus.Failed)) {
                } else if (state.status.runningStatus.equals(RunningStatus.FailedToStart)) {
                }

				LoomEmitter.getInstance().emit(LtEventType.FlowCompleted, payload, flowEditSession);
            }
            catch(Exception ex)
            {
                logger.error("failed to create flow complete telemetry", ex);
            }
        }
    }

    /**
     * Node totals and container statistics come from the otherCounts group of getNodeData; a null
     * document sends all five numbers as zero and empty breakdowns.
     */
    @Override
    public void sendDocumentUpdatedTelemetry(LoomDoc loomDoc, boolean isSuccessfullyCompiled, FlowEditSession flowEditSession) {
        try {
            int totalNodes = 0, nonAnnotationNodeCount = 0, emptyContainerCount = 0, medianContainerSize = 0, maxContainerSize = 0;
            Map<String, Integer> nodeCounts = new HashMap<String, Integer>();
            Map<String, Integer> connections = new HashMap<String, Integer>();

            if (loomDoc != null) {
                Map<String, Node> nodes = loomDoc.getNodes();
                Map<String, Map<String, Integer>> nodeData = getNodeData(nodes, loomDoc.getConnections(), loomDoc.getParameters());

                Map<String, Integer> otherCounts = nodeData.get("otherCounts");
                connections.putAll(nodeData.get("connections"));

                // Unboxing cannot fail here because getNodeData always puts all five keys into
                // otherCounts.
                totalNodes = otherCounts.get("totalNodes");
                nonAnnotationNodeCount = otherCounts.get("nonAnnotationNodeCount");
                emptyContainerCount = otherCounts.get("emptyContainerCount");
                medianContainerSize = otherCounts.get("medianContainerSize");
                maxContainerSize = otherCounts.get("maxContainerSize");

                nodeCounts.putAll(nodeData.get("inputNodeTypes"));
                nodeCounts.putAll(nodeData.get("flowNodeTypes"));
                nodeCounts.putAll(nodeData.get("outputNodeTypes"));
            }

            List<LtEventPayloadEntry> payload = new ArrayList<LtEventPayloadEntry>();

            payload.add(new LtEventPayloadEntry("totalNodes", totalNodes));
            payload.add(new LtEventPayloadEntry("nonAnnotationNodeCount", nonAnnotationNodeCount));
            payload.add(new LtEventPayloadEntry("emptyContainerCount", emptyContainerCount));
            payload.add(new LtEventPayloadEntry("medianContainerSize", medianContainerSize));
            payload.add(new LtEventPayloadEntry("maxContainerSize", maxContainerSize));
            payload.add(new LtEventPayloadEntry("isSuccessfullyCompiled", isSuccessfullyCompiled));

            payload.add(new LtEventPayloadEntry("nodeTypeBreakdown", LtApprovedString.GetNodeInfo(nodeCounts)));
            payload.add(new LtEventPayloadEntry("connections", LtApprovedString.GetNodeInfo(connections)));

			LoomEmitter.getInstance().emit(LtEventType.DocumentUpdated, payload, flowEditSession);
        }
        catch(Exception ex)
        {
            logger.error("failed to create flow doc info telemetry", ex);
        }
    }

    /**
     * The constant itself is placed in the publish payload; toString returns the lowercase label
     * rather than the constant name.
     */
    public enum FlowPublishedTelemetryServerEnvironment
    {
        OnPrem("onprem"),
        Online("online");

        private final String text;

        private FlowPublishedTelemetryServerEnvironment(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Has no try/catch, so a null builderVersion or an exception from the emitter propagates to
     * the caller, unlike the other senders.
     */
    @Override
    public void sendFlowPublishedTelemetry(boolean packagedInputs, MaestroSoftwareVersion builderVersion, String docMinSoftwareVersion,
                                           String serverVersion, String serverDocVersion, boolean serverIsOnPrem,
                                           String serverPlatform, String role, String vizportalDocumentVersion,
                                           String connectionAuthInfo, FlowEditSession flowEditSession)
    {
        List<LtEventPayloadEntry> payload = new ArrayList<LtEventPayloadEntry>();

        payload.add(new LtEventPayloadEntry("packagedInputs", packagedInputs));
        // Every version string is passed through LtApprovedString.GetVersion; builderVersion is
        // dereferenced first, so it must be non-null.
        payload.add(new LtEventPayloadEntry("builderVersion", LtApprovedString.GetVersion(builderVersion.getVersionString())));
        payload.add(new LtEventPayloadEntry("docMinSoftwareVersion", LtApprovedString.GetVersion(docMinSoftwareVersion)));
        payload.add(new LtEventPayloadEntry("serverVersion", LtApprovedString.GetVersion(serverVersion)));
        payload.add(new LtEventPayloadEntry("serverDocVersion", LtApprovedString.GetVersion(serverDocVersion)));
        payload.add(new LtEventPayloadEntry("serverEnvironment",serverIsOnPrem ?
                                        FlowPublishedTelemetryServerEnvironment.OnPrem : FlowPublishedTelemetryServerEnvironment.Online));
        payload.add(new LtEventPayloadEntry("serverPlatform", LtApprovedString.GetServerPlatform(serverPlatform)));
        payload.add(new LtEventPayloadEntry("role", LtApprovedString.GetServerUserRole(role)));
        payload.add(new LtEventPayloadEntry("vizportalDocumentVersion", LtApprovedString.GetVersion(vizportalDocumentVersion)));
        payload.add(new LtEventPayloadEntry("connectionAuthInfo", LtApprovedString.GetServerConnectionAuthInfo(connectionAuthInfo)));
		LoomEmitter.getInstance().emit(LtEventType.PublishFlow, payload, flowEditSession);
    }

    /**
     * The utility returns a list of payloads and each one is emitted as its own event; the catch
     * covers Exception, so the declared checked exception never leaves this method.
     */
    @Override
    public void sendOutputNodeRunStartedTelemetry(FlowState state, FullFlowMetadata fullFlowMetadata, FlowRequestMsg flowRequestMsg, FlowEditSession flowEditSession)
    throws InvalidMaestroDocumentException {
        try{
            List<List<LtEventPayloadEntry>> payloads = OutputNodeTelemetryUtils.getOutputNodeRunStartedTelemetryPayloads(state, fullFlowMetadata, flowRequestMsg);

            for(List<LtEventPayloadEntry> payload: payloads){
                LoomEmitter.getInstance().emit(LtEventType.OutputNodeRunStarted, payload, flowEditSession);
            }
        }
        catch (Exception ex) {
            logger.error("Failed to create output node run started telemetry", ex);
        }
    }

    /**
     * Gated by the same completion check as the flow-complete event, and each returned payload
     * becomes a separate event.
     */
    @Override
    public void checkStatusAndSendOutputNodeRunCompletedTelemetry(FlowState state, FlowEditSession flowEditSession) {
        if (flowHasCompleted(state)) {
            try{
                List<List<LtEventPayloadEntry>> payloads = OutputNodeTelemetryUtils.getOutputNodeRunCompletedTelemetryPayloads(state);

                for(List<LtEventPayloadEntry> payload: payloads){
                    LoomEmitter.getInstance().emit(LtEventType.OutputNodeRunCompleted, payload, flowEditSession);
                }

            } catch (Exception ex) {
                logger.error("Failed to create output node run completed telemetry", ex);
            }
        }
    }

    /**
     * Synchronized so only one thread at a time reads the license and initializes the emitter's
     * client. Returns true only for an active license type of atrChain or fulfillment; a null
     * license state or any other type returns false. A null licenseStateInfo or a null
     * activeLicenseType throws, since nothing here catches it.
     */
    @Override
    public synchronized boolean startEndeavour() {
        LoomEmitter emitter = LoomEmitter.getInstance();

        GetLicenseStateResultPresModel licenseState = licensingService.getLicenseState();
        if (licenseState == null)
        {
            return false;
        }

        LicenseStateInfoPresModel licenseInfo = licenseState.licenseStateInfo;
        String licenseId = "";
        LicenseResource.LicenseType licenseType = null;

        switch (licenseInfo.activeLicenseType) {
            case atrChain:
                licenseId = licenseInfo.aTRChainId;
                licenseType = LicenseResource.LicenseType.ATR_CHAIN;
                break;
            case fulfillment:
                licenseId = licenseInfo.fulfillmentId;
                licenseType = LicenseResource.LicenseType.FULFILLMENT;
                break;
        }

        Resource licenseResource = null;
        if (licenseType != null) {
            licenseResource = new LicenseResource(licenseType, licenseId);
            // The client is initialized only after a license type was matched, so licenseId is
            // always one of the two IDs read above, never the empty default.
            emitter.initializeEndeavourClient(licenseResource);
            return true;
        } else {
            logger.info("Skip Endeavour start.");
            return false;
        }
    }

    /**
     * Classifies each top-level node by getBaseType into input, output or flow groups, counts data
     * connections by class, and collects container statistics. Returns six maps under the keys
     * inputNodeTypes, flowNodeTypes, outputNodeTypes, inputNodeNumCols, connections and
     * otherCounts; callers read them by these exact strings. Only one level of containers is
     * examined: a container's children are counted, but containers nested inside them are not
     * opened.
     */
    private Map<String, Map<String, Integer>> getNodeData(Map<String, Node> nodes, Map<String, DataConnection> dataConnections, ParameterScope parameterScope)
            throws InvalidMaestroDocumentException
    {
        int totalNodes = 0, nonAnnotationNodeCount = 0, emptyContainerCount = 0, medianContainerSize = 0, maxContainerSize = 0;
        List<Integer> containerSizes = new ArrayList<>();

        Map<String, Integer> inputNodeTypes = new HashMap<String, Integer>();
        Map<String, Integer> outputNodeTypes = new HashMap<String, Integer>();
        Map<String, Integer> flowNodeTypes = new HashMap<String, Integer>();
        Map<String, Integer> inputNodeNumCols = new HashMap<String, Integer>();
        Map<String, Integer> connections = new HashMap<String, Integer>();
        Map<String, Map<String, Integer>> counts = new HashMap<String, Map<String, Integer>>();

        // Initialize counts for the different node-types
        totalNodes = nonAnnotationNodeCount = nodes.keySet().size();

        // Each connection is counted by its class attribute resolved against the parameter scope;
        // for example, three connections whose classes are A, A and B give {A=2, B=1}.
        for(String connectionId: dataConnections.keySet())
        {
            DataConnection dataConnection = dataConnections.get(connectionId);
            Map<String, String> connectionAttributes = dataConnection.getConnectionAttributes(parameterScope);
            connections.merge(connectionAttributes.get("class"), 1, Integer::sum);
        }

        for (String nodeId : nodes.keySet())
        {
            Node node = nodes.get(nodeId);
            Class<? extends Node> nodeClass = node.getClass();
            String nodeClassName = node.getClass().getName();
            NodeBaseType nodeType = node.getBaseType();

            // Every node must report a base type; a null value throws here.
            if (nodeType.equals(NodeBaseType.input)) {
                inputNodeTypes.merge(nodeClassName, 1, Integer::sum);
                // Column counts are summed per class, so two input nodes of the same class with 3
                // and 5 fields record 8; the nodeClass check always passes, since getClass never
                // returns null.
                if (node instanceof InputNode) {
                    List<FieldParameter> fields =  ((InputNode) node).getFields();
                    if(nodeClass != null && fields != null){
                        inputNodeNumCols.merge(nodeClass.getName(), ((InputNode) node).getFields().size(), Integer::sum);
                    }
                }
                // A union node is counted under its own class and also once per generated input
                // under that input's class.
                if (node instanceof LoadInputUnion) {
                    List<InputUnionInput> generatedNodes = ((LoadInputUnion) node).getGeneratedInputs();
                    for (InputUnionInput generatedNode : generatedNodes) {
                        inputNodeTypes.merge(generatedNode.getClass().getName(), 1, Integer::sum);
                    }
                }
            } else if (nodeType.equals(NodeBaseType.output)) {
                outputNodeTypes.merge(nodeClassName, 1, Integer::sum);
            } else {
                flowNodeTypes.merge(nodeClassName, 1, Integer::sum);

                // Container children are added to totalNodes and to the flow-type counts by class,
                // whatever their own base type, while nonAnnotationNodeCount keeps only the
                // top-level count.
                if (node instanceof Container) {
                    Map<String, Node> containerNodes = ((Container) node).getLoomContainer().getNodes();
                    Set<String> containerKeys = containerNodes.keySet();
                    totalNodes += containerKeys.size();

                    // record empty and max containers
                    if (containerKeys.size() == 0) {
                        // Empty containers are still added to containerSizes below, so they pull
                        // the median down as zeros.
                        emptyContainerCount++;
                    } else {
                        // Skipping empty containers does not change the maximum, since zero can
                        // never exceed the starting value.
                        maxContainerSize = Math.max(maxContainerSize, containerKeys.size());
                    }

                    // record for median container size
                    containerSizes.add(containerKeys.size());

                    for (String containerNodeId : containerKeys) {
                        Node containerNode = containerNodes.get(containerNodeId);
                        flowNodeTypes.merge(containerNode.getClass().getName(), 1, Integer::sum);
                    }
                }
            }
        }

        // calculate median container size
        if (containerSizes.size() > 0) {
            // For an even number of containers this takes the upper middle value: sizes [0, 2, 5,
            // 7] give index 2, so the median is 5; [1, 3, 4] give index 1, so it is 3.
            Collections.sort(containerSizes);
            medianContainerSize = containerSizes.get(containerSizes.size() / 2);
        }

        // All five counts are always present, with zero when no containers exist.
        Map<String, Integer> otherCounts = new HashMap<String, Integer>();
        otherCounts.put("totalNodes", totalNodes);
        otherCounts.put("nonAnnotationNodeCount", nonAnnotationNodeCount);
        otherCounts.put("emptyContainerCount", emptyContainerCount);
        otherCounts.put("medianContainerSize", medianContainerSize);
        otherCounts.put("maxContainerSize", maxContainerSize);

        counts.put("inputNodeTypes", inputNodeTypes);
        counts.put("flowNodeTypes", flowNodeTypes);
        counts.put("outputNodeTypes", outputNodeTypes);
        counts.put("inputNodeNumCols", inputNodeNumCols);
        counts.put("connections", connections);
        counts.put("otherCounts", otherCounts);

        return counts;
    }

    /**
     * Get the number of outputs run, and the number run incrementally, for batch runs
     * based on which outputs were defined in the flow, and which outputs were requested for incremental run
     */
    protected static Map<String, Integer> getBatchRunData(FlowRequestMsg flowRequestMsg, Map<String, Integer> outputs){
        // Stays empty when the request or the output counts are null, and the caller then omits
        // both batch entries.
        Map<String, Integer> counts = new HashMap<String, Integer>();

        if(flowRequestMsg != null && outputs != null) {

            List<RunToSpecifier> runTos = flowRequestMsg.getRunToSpecifiers();

            // Run-to specifiers win when present: two specifiers give 2. Otherwise every defined
            // output counts, so output counts {X=2, Y=1} give 3.
            int outputsRun = runTos != null && !runTos.isEmpty() ? runTos.size() :
                    outputs.values().stream().mapToInt(i -> i).sum();
            counts.put("outputsRun", outputsRun);

            int incrementalOutputs = 0;
            // With the all-incremental flag, every output run counts as incremental; otherwise
            // only run-tos flagged incremental count, and with no run-tos the result is 0.
            if(flowRequestMsg.isAllIncremental()){
                incrementalOutputs = outputsRun;
            }
            else{
                if(runTos != null){
                    incrementalOutputs = runTos.stream().mapToInt(runTo -> runTo.isIncremental() ? 1 : 0).sum();
                }
            }
            counts.put("incrementalOutputsRun", incrementalOutputs);
        }

        return counts;
    }

    /**
     * Gathers errors from executedNodeErrors, nodeErrors and generalErrors, in that order, and
     * maps each errorType to its approved error ID. LinkedHashMultimap keeps insertion order and
     * stores a repeated (type, id) pair only once. A null errorInfo or any null collection inside
     * it throws.
     */
    protected SetMultimap getErrors(ErrorInfo errorInfo) {
        SetMultimap<String, String> errorsIdTypeMap =  LinkedHashMultimap.create();
        ObjectMapper mapper = new ObjectMapper();
        List<com.vallalor.loom.rest.api.Error> allErrors = new ArrayList<>();

        errorInfo.executedNodeErrors.values().forEach(nodeErrors -> {
            allErrors.addAll(Arrays.asList(nodeErrors));
        });

        errorInfo.nodeErrors.values().forEach(nodeErrors -> {
            allErrors.addAll(Arrays.asList(nodeErrors));
        });

        allErrors.addAll(errorInfo.generalErrors);

        // Each error is written to JSON and read back as a tree so that the id and errorType can
        // be found without knowing the error's concrete class.
        ObjectWriter ow = new ObjectMapper().writer();
        allErrors.forEach(nodeError -> {
                try {
                    String nodeErrorString = ow.writeValueAsString(nodeError);
                    JsonNode nodeErrorJsonObject = mapper.readTree(nodeErrorString);

                    // findValue searches the whole tree and returns the first match, so a nested
                    // field with the same name can be picked up; if either field is missing the
                    // result is null, and the toString call below throws outside the IOException
                    // catch.
                    JsonNode id = nodeErrorJsonObject.findValue("id");
                    JsonNode errorType = nodeErrorJsonObject.findValue("errorType");

                    // JsonNode.toString gives the JSON text of the node, so a string value keeps
                    // its surrounding quotes in the key and in the ID passed to GetErrorId.
                    errorsIdTypeMap.put(errorType.toString(),  LtApprovedString.GetErrorId(id.toString()).toString());
                } catch (IOException e) {
                    // A serialization failure drops only that error; the others are still
                    // collected.
                    logger.warn(e.getMessage());
                }
            });

        return errorsIdTypeMap;
    }
}
