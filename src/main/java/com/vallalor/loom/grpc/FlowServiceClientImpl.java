/*
 * Implements the flow client by forwarding each call to the flow gRPC service and converting its
 * messages into local models. Every public method gets a client through getgRPCClient, which
 * resolves the service name from the app config and asks the proxy factory for a client, so no
 * connection state is kept between calls. Flow loads combine the service's flow record with the
 * flow document fetched from the registry helper. Run requests are built from local lists and maps
 * into a protobuf request before sending.
 */
package com.vallalor.loom.grpc;

import com.vallalor.flow.FlowRunSpecContext;
import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.floweditor.resources.model.batches.FlowOutputStep;
import com.vallalor.loom.floweditor.resources.model.batches.FlowParameter;
import com.vallalor.loom.floweditor.services.flows.Flow;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.rest.spring.AppConfig;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FileType;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.RunFlowRequest;
import com.elverel.domain.content.protobuf.RunMode;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowServiceClientImpl implements FlowServiceClient {

    private static final Logger logger = LoggerFactory.getLogger(FlowServiceClientImpl.class);

    @Nonnull
    private final ProxyClientFactory clientFactory;
    /**
     * Used only when loading a full flow, to fetch its document from the registry by site and data
     * id.
     */
    @Nonnull
    private final FlowRegistryHelper flowRegistryHelper;
    private final AppConfig appConfig;

    public FlowServiceClientImpl(
            @Nonnull ProxyClientFactory clientFactory,
            @Nonnull FlowRegistryHelper flowRegistryHelper,
            AppConfig appConfig) {
        this.clientFactory = clientFactory;
        this.flowRegistryHelper = flowRegistryHelper;
        this.appConfig = appConfig;
    }

    @Override
    public FlowRunSpecContext getFlowRunSpecContext(long flowRunSpecId, long taskId) throws Exception {
        IFlowService client = getgRPCClient();
        return client.getFlowRunSpecContext(flowRunSpecId, taskId);
    }

    /**
     * Plain read with no read options. getFlowByLuidForDraft differs only in asking for relative
     * paths for packaged files.
     */
    @Override
    public Flow getFlowByLuid(String siteLuid, String flowLuid) throws Exception{
        return getFlowByLuidInternal(siteLuid, flowLuid, EnumSet.noneOf(ReadOptions.class));
    }
    /**
     * Unlike the other lookups, this takes no site and skips the registry, returning only the name
     * from the service's flow record.
     */
    @Override
    public String getFlowNameByLuid(String flowLuid) {
        IFlowService client = getgRPCClient();
        com.vallalor.flow.Flow flow = client.getFlowByLuid(flowLuid);
        return flow.getName();
    }

    @Override
    public Flow getFlowByLuidForDraft(String siteLuid, String flowLuid) throws Exception {
        return getFlowByLuidInternal(siteLuid, flowLuid, EnumSet.of(ReadOptions.UseRelativePathsForPackagedFiles));
    }

    /**
     * Wraps the service's run context for the flow id in an orchestration context. No task id is
     * involved, unlike getFlowRunSpecContext.
     */
    @Override
    public FlowOrchestrationContext getFlowOrchestrationContextForFlow(long flowId) {
        IFlowService client = getgRPCClient();
        FlowRunSpecContext flowRunSpecContext = client.getFlowRunContext(flowId);
        return new FlowOrchestrationContext(flowRunSpecContext);
    }

    /**
     * Keeps only the step id and luid from each service record, in the order the service returns
     * them.
     */
    @Override
    public List<FlowOutputStep> getFlowOutputSteps(String flowLuid) {
        IFlowService client = getgRPCClient();
        return client.getFlowOutputSteps(flowLuid).stream()
               .map(
                       outputStepGrpc ->
                               new FlowOutputStep.Builder()
                                       .setId(outputStepGrpc.getStepId())
                                       .setLuid(outputStepGrpc.getLuid())
                                       .build())
               .collect(Collectors.toList());
    }

    /**
     * Keeps only the guid and luid from each service record, in the order the service returns
     * them.
     */
    @Override
    public List<FlowParameter> getFlowParameters(String flowLuid) {
        IFlowService client = getgRPCClient();
        return client.getFlowParameters(flowLuid).stream()
               .map(
                       parameterGrpc ->
                               new FlowParameter.Builder()
                                       .setGuid(parameterGrpc.getGuid())
                                       .setLuid(parameterGrpc.getLuid())
                                       .build())
               .collect(Collectors.toList());
    }

    @Override
    public FlowEmbedModeMetadata getFlowConnectionsEmbeddingMetadata(String flowLuid) {
        return getgRPCClient().getFlowConnectionsEmbedModeMetadata(flowLuid);
    }

    @Override
    public FlowEmbedModeMetadata setFlowConnectionsEmbeddingMode(String flowLuid, EmbedModeSelection shouldEmbedCreds) {
        return getgRPCClient().setFlowConnectionsEmbedMode(flowLuid, shouldEmbedCreds);
    }

    /**
     * parameterOverrides must be non-null because its entries are streamed unconditionally. Each
     * entry becomes one parameter with the key as guid and the value as override, e.g. {"g1" ->
     * "5"} yields one parameter g1 = 5. A null or empty outputStepGuids both leave the request
     * with no output steps. The returned string is whatever the service's runFlow returns.
     */
    @Override
    public String runFlow(
            String flowLuid,
            List<String> outputStepGuids,
            Map<String, String> parameterOverrides,
            IFlowService.RunMode runMode) {
        // Left null rather than empty so the builder step below can tell that no step list was
        // given.
        List<com.elverel.domain.content.protobuf.FlowOutputStep> flowOutputStepsProto = null;
        if (outputStepGuids != null) {
            flowOutputStepsProto = outputStepGuids.stream()
                                           .map(
                                                   guid -> com.elverel.domain.content.protobuf.FlowOutputStep.newBuilder()
                                                                   .setStepId(guid)
                                                                   .build())
                                           .collect(Collectors.toList());
        }
        List<com.elverel.domain.content.protobuf.FlowParameter> parameterOverridesProto =
                parameterOverrides.entrySet().stream()
                        .map(
                                entry -> com.elverel.domain.content.protobuf.FlowParameter.newBuilder()
                                                 .setGuid(entry.getKey())
                                                 .setOverrideValue(entry.getValue())
                                                 .build())
                        .collect(Collectors.toList());
        RunFlowRequest.Builder runFlowRequestBuilder = RunFlowRequest.newBuilder()
                                .setRunMode(convertRunMode(runMode))
                                .setFlowLuid(flowLuid)
                                .addAllParameterOverrides(parameterOverridesProto);
        // Guarded because passing a null list to the builder's addAll would fail.
        if (flowOutputStepsProto != null) {
            runFlowRequestBuilder.addAllFlowOutputSteps(flowOutputStepsProto);
        }
        RunFlowRequest runFlowRequest = runFlowRequestBuilder.build();
        return getgRPCClient().runFlow(runFlowRequest);
    }

    /**
     * Only incremental maps to INCREMENTAL; every other value, including null, falls back to FULL.
     */
    private RunMode convertRunMode(IFlowService.RunMode runMode) {
        if (runMode == IFlowService.RunMode.incremental) {
            return com.elverel.domain.content.protobuf.RunMode.INCREMENTAL;
        }
        return com.elverel.domain.content.protobuf.RunMode.FULL;
    }

    /**
     * Runs without choosing output steps by passing null, which leaves the step list out of the
     * request.
     */
    @Override
    public String runFlow(String flowLuid, Map<String, String> parameterOverrides, IFlowService.RunMode runMode) {
        return runFlow(
                flowLuid,
                null,
                parameterOverrides,
                runMode
        );
    }

    /**
     * Every method calls this again, so each request re-resolves the service name from the config
     * and goes through the factory.
     */
    IFlowService getgRPCClient() {
        ProxyClient.Parameters<IFlowService> clientParameters = new ProxyClient.Parameters<>(IFlowService.class);
        clientParameters.setServiceName(appConfig.getGRPCServiceName(IFlowService.class));
        return clientFactory.createClient(clientParameters);
    }

    /**
     * The registry lookup uses the flow's data id, not its luid. The packaging type is "tfl" only
     * for FileType.TFL and "tflx" for every other file type. Exceptions from the registry helper
     * propagate to the caller.
     */
    private Flow getFlowByLuidInternal(String siteLuid, String flowLuid, EnumSet<ReadOptions> readOptions) throws Exception {
        IFlowService client = getgRPCClient();
        com.vallalor.flow.Flow flow = client.getFlowByLuid(flowLuid);
        String flowId = flow.getDataId();
        MaestroDocument doc = flowRegistryHelper.retrieveMaestroDocFromRegistry(siteLuid, flowId, readOptions);
        FileType fileType = flow.getFileType();
        String type = fileType.equals(FileType.TFL) ? "tfl" : "tflx";
        return new Flow(
                flow.getLuid(),
                flow.getName(),
                flow.getDataId(),
                flow.getProjectId(),
                flow.getDescription(),
                type,
                doc
                );
    }
}
